package fir.applets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item changes of the lower-sum checkbox to the applet, which puts the canvas into
 * lower-sum Riemann mode.
 */
class FunktionsRotationsApplet_usumCheck_itemAdapter implements ItemListener {
	FunktionsRotationsApplet adaptee;

	FunktionsRotationsApplet_usumCheck_itemAdapter(FunktionsRotationsApplet adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.usumCheck_itemStateChanged(e);
	}
}
