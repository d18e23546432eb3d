/*
 * Shows the interpolation methods handed to a MultipleSplinePlotter: init adds Neville-Aitken,
 * Newton and cubic-spline interpolation to one plotter that fills the applet's centre. main runs
 * the applet standalone in a 600 by 600 MainFrame.
 */
package fir.applets;

import fir.g2d.splines.MultipleSplinePlotter;
import fir.math.interpol.CubicSpline;
import fir.math.interpol.NevilleAitken;
import fir.math.interpol.Newton;
import fir.utils.MainFrame;

import java.applet.Applet;
import java.awt.BorderLayout;

public class MSpline extends Applet {
    
    private MultipleSplinePlotter spl;

    public void init() {
	setLayout(new BorderLayout());
	spl=new MultipleSplinePlotter();
	spl.addInterpolation(new NevilleAitken());
	spl.addInterpolation(new Newton());
	spl.addInterpolation(new CubicSpline());
	add("Center",spl);
    }
    
    public static void main(String argv[]) {
	new MainFrame(new MSpline(),argv,600,600);	
    }
}
