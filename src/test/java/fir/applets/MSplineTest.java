/*
 * Checks that Ctrl-clicking four points on the MSpline applet's plotter feeds them to every
 * interpolation it keeps. The applet is hosted in a MainFrame and painted once, and four
 * Ctrl-presses arrive in scrambled column order. The private someFunctions vector is then read by
 * reflection, and each interpolation must pass through its x-sorted points. Neville-Aitken and
 * Newton must give the same cubic, and the frame is disposed in finally.
 */
package fir.applets;

import static org.junit.Assert.*;

import fir.SplinePunkt;
import fir.SplinePunktVector;
import fir.g2d.PlotterCanvas;
import fir.g2d.splines.MultipleSplinePlotter;
import fir.math.interpol.CubicSpline;
import fir.math.interpol.Interpolation;
import fir.math.interpol.NevilleAitken;
import fir.math.interpol.Newton;
import fir.utils.MainFrame;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class MSplineTest {
	@BeforeClass
	public static void loadMouseEvent() throws Exception {
		Class.forName("java.awt.event.MouseEvent"); // see FunktionsRotationsAppletTest
	}

	@Test
	public void ctrlClickedPointsLieOnAllThreeInterpolations() throws Exception {
		MSpline a = new MSpline();
		MainFrame f = new MainFrame(a, new String[0], 600, 600);
		try {
			// The plotter is taken as the applet's first child, so a change in the applet's layout
			// makes this cast fail.
			MultipleSplinePlotter p = (MultipleSplinePlotter) a.getComponent(0);
			// a first paint sets the plotter's pixel scale
			FunktionsRotationsAppletTest.shot(p);
			// Columns come in the order 400, 100, 300, 200, so the checks below also prove that
			// the points are stored sorted by x.
			int[][] px = { { 400, 300 }, { 100, 200 }, { 300, 100 }, { 200, 250 } };
			for (int[] q : px)
				FunktionsRotationsAppletTest.mouse(p, MouseEvent.MOUSE_PRESSED, InputEvent.CTRL_DOWN_MASK, q[0], q[1]);
			// someFunctions is private and found by name, so renaming the field breaks this test
			// only at run time.
			Field fd = MultipleSplinePlotter.class.getDeclaredField("someFunctions");
			fd.setAccessible(true);
			Vector fs = (Vector) fd.get(p);
			assertEquals(3, fs.size());
			// The order matters: index 0 and index 1 are compared as Neville-Aitken and Newton
			// further down.
			assertTrue(fs.get(0) instanceof NevilleAitken && fs.get(1) instanceof Newton && fs.get(2) instanceof CubicSpline);
			for (Object o : fs) {
				Interpolation ip = (Interpolation) o;
				SplinePunktVector v = ip.getDataVector();
				assertEquals(4, v.size());
				for (int i = 0; i < 4; i++) {
					// sorted by x: pixel columns 100, 200, 300, 400
					SplinePunkt s = v.getSP(i);
					// Index i holds pixel column (i+1)*100: i = 0 is column 100, which was the
					// second click.
					assertEquals(p.Point2Wert(PlotterCanvas.X_WERT, (i + 1) * 100), s.x, 1e-12);
					assertEquals(s.y, ip.getValue(s.x), 1e-9);
				}
			}
			// the plotter's own spline, which it draws as well, takes the points too
			assertEquals(4, p.iPol.getDataVector().size());
			// both give the one cubic through the four points
			Interpolation na = (Interpolation) fs.get(0), nw = (Interpolation) fs.get(1);
			// Four nodes fix a single polynomial of degree at most three, so both must agree at
			// all 25 samples from -1.5 to 1.5, stepping by the exact binary 0.125.
			for (double x = -1.5; x <= 1.5; x += 0.125)
				assertEquals(na.getValue(x), nw.getValue(x), 1e-9);
		} finally {
			f.dispose();
		}
	}
}
