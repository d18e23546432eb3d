/*
 * A SplineControl built with the default constructor, with preferred, minimum and maximum sizes
 * all fixed at 400 by 250; it keeps its Wiz.
 */
package fir.applets;

import fir.g2d.splines.SplineControl;

import java.awt.Dimension;

final class WizSplineControl extends SplineControl {

	private final fir.applets.Wiz wiz;

	public final Dimension getPreferredSize() {
		return new Dimension(400,250);
	}

	public final Dimension getMinimumSize() {
		return new Dimension(400,250);
	}

	public final Dimension getMaximumSize() {
		return new Dimension(400,250);
	}

	public WizSplineControl(fir.applets.Wiz wiz) {
		super();
		this.wiz = wiz;
	}

}
