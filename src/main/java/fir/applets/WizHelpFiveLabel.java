/*
 * A JLabel showing the given text, with preferred, minimum and maximum sizes all fixed at 200 by
 * 50; it keeps the Wiz it was built with.
 */
package fir.applets;

import java.awt.Dimension;

import javax.swing.JLabel;

final class WizHelpFiveLabel extends JLabel {

	private final fir.applets.Wiz wiz;

	public final Dimension getPreferredSize() {
		return new Dimension(200, 50);
	}

	public final Dimension getMinimumSize() {
		return new Dimension(200, 50);
	}

	public final Dimension getMaximumSize() {
		return new Dimension(200, 50);
	}

	WizHelpFiveLabel(fir.applets.Wiz wiz, String text) {
		super(text);
		this.wiz = wiz;
	}
}
