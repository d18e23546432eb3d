/*
 * A JLabel showing the given text, with preferred, minimum and maximum sizes all fixed at 120 by
 * 250; it keeps the Wiz it was built with.
 */
package fir.applets;

import java.awt.Dimension;

import javax.swing.JLabel;

final class WizHelp3DLabel extends JLabel {

	private final fir.applets.Wiz wiz;

	public final Dimension getPreferredSize() {
		return new Dimension(120, 250);
	}

	public final Dimension getMinimumSize() {
		return new Dimension(120, 250);
	}

	public final Dimension getMaximumSize() {
		return new Dimension(120, 250);
	}

	WizHelp3DLabel(fir.applets.Wiz wiz, String text) {
		super(text);
		this.wiz = wiz;
	}
}
