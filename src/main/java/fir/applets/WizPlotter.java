/*
 * A FunctionPlotter for the given function, with preferred, minimum and maximum sizes all fixed at
 * 450 by 300; it keeps the Wiz it was built with.
 */
package fir.applets;

import fir.g2d.FunctionPlotter;
import fir.math.Function;

import java.awt.Dimension;

final class WizPlotter extends FunctionPlotter {

	private final fir.applets.Wiz wiz;

	public final Dimension getPreferredSize() {
		return new Dimension(450,300);
	}

	public final Dimension getMinimumSize() {
		return new Dimension(450,300);
	}

	public final Dimension getMaximumSize() {
		return new Dimension(450,300);
	}

	public WizPlotter(fir.applets.Wiz wiz, Function function) {
		super(function);
		this.wiz = wiz;
	}

}
