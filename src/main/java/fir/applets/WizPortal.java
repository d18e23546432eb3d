/*
 * A FunktionPortal for the given function that prefers 450 by 300; its minimum and maximum sizes
 * come from the superclass.
 */
package fir.applets;

import fir.g3d.real3d.FunktionPortal;
import fir.math.Function;

import java.awt.Dimension;

final class WizPortal extends FunktionPortal {

	private final fir.applets.Wiz wiz;

	public final Dimension getPreferredSize() {
		return new Dimension(450, 300);
	}

	public WizPortal(fir.applets.Wiz wiz, Function function) {
		super(function);
		this.wiz = wiz;
	}

}
