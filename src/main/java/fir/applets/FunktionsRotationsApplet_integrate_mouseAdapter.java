/*
 * Forwards presses on the applet's integrate button to integrate_mousePressed, which toggles the
 * results panel.
 */
package fir.applets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FunktionsRotationsApplet_integrate_mouseAdapter extends MouseAdapter {
	FunktionsRotationsApplet adaptee;

	FunktionsRotationsApplet_integrate_mouseAdapter(FunktionsRotationsApplet adaptee) {
		this.adaptee = adaptee;
	}

	public void mousePressed(MouseEvent e) {
		adaptee.integrate_mousePressed(e);
	}
}
