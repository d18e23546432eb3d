/*
 * Builds a 3D surface from an expression in x and z and shows it in a PortalCanvas. init samples
 * the expression on a grid and turns each cell into a four-corner polygon. f sets both variables
 * on the one shared parser before each evaluation, so calls must not interleave.
 */
package fir.applets;

import fir.g3d.real3d.Objekt;
import fir.g3d.real3d.Polygon;
import fir.g3d.real3d.PortalCanvas;
import fir.g3d.real3d.Vektor;
import fir.math.parser.CommonParser;
import fir.math.parser.SimpleParser;
import fir.utils.Logger;
import fir.utils.MainFrame;

import java.applet.Applet;
import java.awt.BorderLayout;

public class TestApplet2 extends Applet {
    
    public CommonParser cp=new SimpleParser();

    public void init() {
	PortalCanvas p=new PortalCanvas();
	setLayout(new BorderLayout());
	add(p,"Center");


	Objekt o=new Objekt();
	Logger.debugMsg("PortalCanvas","Building new Objekt...");
	// x and z each run −100 to 95 in steps of 5, giving 40 × 40 = 1600 quads, with corners at
	// (x,z), (x,z+5), (x+5,z+5) and (x+5,z).
	for (int z=-100; z<100; z+=5)
	    for (int x=-100; x<100; x+=5) {
		Polygon viereck=new Polygon();
		viereck.add(new Vektor(x,f(x,z),z));
		viereck.add(new Vektor(x,f(x,z+5),z+5));
		viereck.add(new Vektor(x+5,f(x+5,z+5),z+5));
		viereck.add(new Vektor(x+5,f(x+5,z),z));
		o.add(viereck);
	    }
	p.setObjekt(o);
    }
    
    public double f(double x, double z) {
	cp.addVariable("x",x);
	cp.addVariable("z",z);
	return cp.getValue();
    }

    public static void main(String[] args) {
	// The expression comes from the first argument; with no arguments, args[0] throws.
	TestApplet2 t=new TestApplet2(args[0]);
	new MainFrame(t,args,500,500);
    }

    public TestApplet2(String in) {
	cp.setExpressionString(in);
    }

    public TestApplet2() {
	// With ^ as power, x=100, z=0 gives 25 and x=0, z=100 gives −25.
	cp.setExpressionString("((x/200)^2-(z/200)^2)*100");
    }
}
