/*
 * Wraps a function f and returns y·sqrt(1+dy²), with y = f(x) and dy a forward difference of step
 * 1e-13.
 */
package fir.applets;

import fir.math.Function;

public class PseudoDeriv extends Function {
    Function f;

    public double getValue(double x) {
	double y=f.getValue(x);
	double dy=(f.getValue(x+0.0000000000001)-y)*10000000000000.0;
	return (y*Math.sqrt(1+dy*dy));
    }
    public PseudoDeriv(Function g) {f=g;}
}
