/*
 * Stacks a FunktionPortal above a SplineControl in a two-row grid in the centre, with an
 * IntervalEditPanel on the west. Portal and panel both work on the control's iPol, and the portal
 * observes sFunktion so spline edits reach it.
 */
package fir.applets;

import fir.g2d.splines.SplineControl;
import fir.g3d.real3d.FunktionPortal;
import fir.gui.IntervalEditPanel;
import fir.utils.MainFrame;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Panel;

public class TestApplet extends Applet {
    
    public void init() {
	setLayout(new BorderLayout());
	SplineControl sctrl=new SplineControl();
	FunktionPortal rc =new FunktionPortal(sctrl.iPol);
	Container co=new Panel();
	co.setLayout(new GridLayout(2,1));
	co.add(rc);
	co.add(sctrl);
	add(co,"Center");
	add(new IntervalEditPanel(rc,sctrl.iPol),"West");
	sctrl.sFunktion.addObserver(rc);
    }
    
    public static void main(String[] args) {
	new MainFrame(new TestApplet(),args,800,800);
    }
}
