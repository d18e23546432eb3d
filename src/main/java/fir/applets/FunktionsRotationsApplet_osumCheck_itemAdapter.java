package fir.applets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item changes of the upper-sum checkbox to the applet, which puts the canvas into
 * upper-sum Riemann mode.
 */
class FunktionsRotationsApplet_osumCheck_itemAdapter implements ItemListener {
	FunktionsRotationsApplet adaptee;

	FunktionsRotationsApplet_osumCheck_itemAdapter(FunktionsRotationsApplet adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.osumCheck_itemStateChanged(e);
	}
}
