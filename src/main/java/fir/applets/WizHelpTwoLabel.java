/*
 * A JLabel showing the given text, with preferred, minimum and maximum sizes all fixed at 400 by
 * 200; it keeps the Wiz it was built with.
 */
package fir.applets;

import java.awt.Dimension;

import javax.swing.JLabel;

final class WizHelpTwoLabel extends JLabel {

	private final fir.applets.Wiz wiz;

	public final Dimension getPreferredSize() {
		return new Dimension(400, 200);
	}

	public final Dimension getMinimumSize() {
		return new Dimension(400, 200);
	}

	public final Dimension getMaximumSize() {
		return new Dimension(400, 200);
	}

	WizHelpTwoLabel(fir.applets.Wiz wiz, String text) {
		super(text);
		this.wiz = wiz;
	}
}
