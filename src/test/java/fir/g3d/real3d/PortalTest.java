package fir.g3d.real3d;

import static fir.applets.FunktionsRotationsAppletTest.*;
import static org.junit.Assert.*;

import fir.applets.TestApplet;
import fir.applets.TestApplet2;
import fir.g2d.PlotterCanvas;
import fir.g2d.splines.SplineControl;
import fir.gui.IntervalEditPanel;
import fir.utils.Arrays;
import fir.utils.MainFrame;

import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class PortalTest {
	@BeforeClass
	public static void loadMouseEvent() throws Exception {
		Class.forName("java.awt.event.MouseEvent"); // before any frame: its initializer can deadlock with the toolkit thread
	}

	static List<Vektor> vertices(Objekt o) {
		List<Vektor> l = new ArrayList<Vektor>();
		for (Enumeration p = o.elements(); p.hasMoreElements();)
			for (Enumeration v = ((Polygon) p.nextElement()).elements(); v.hasMoreElements();)
				l.add((Vektor) v.nextElement());
		return l;
	}

	/**
	 * Counts pixels that are neither pure black nor pure white; the mask drops the alpha byte.
	 */
	static int shaded(int[] px) {
		int n = 0;
		for (int p : px)
			if ((p & 0xffffff) != 0 && (p & 0xffffff) != 0xffffff)
				n++;
		return n;
	}

	@Test
	public void testApplet2BuildsTheMeshOfTheExpression() {
		// The expression goes both to the applet and, as the frame's arguments, to its parameters.
		String[] args = { "x+2*z" };
		TestApplet2 t = new TestApplet2(args[0]);
		MainFrame f = new MainFrame(t, args, 500, 500);
		try {
			Objekt o = ((PortalCanvas) t.getComponent(0)).objekt;
			// Each polygon has four vertices, so 1600 quads give the 6400 vertices below.
			assertEquals(1600, o._p.size());
			List<Vektor> vs = vertices(o);
			assertEquals(6400, vs.size());
			// Every vertex lies on the surface y = x + 2z.
			for (Vektor v : vs)
				assertEquals(v.x + 2 * v.z, v.y, 1e-9);
		} finally {
			f.dispose();
		}
	}

	@Test
	public void testAppletPortalFollowsTheSplineAndTheMouse() throws Exception {
		TestApplet a = new TestApplet();
		MainFrame f = new MainFrame(a, new String[0], 800, 800);
		try {
			Container co = (Container) a.getComponent(0);
			FunktionPortal rc = (FunktionPortal) co.getComponent(0);
			SplineControl sc = (SplineControl) co.getComponent(1);
			// Without points there is no spline, so no polygons yet.
			assertEquals(0, rc.objekt._p.size());

			// a first paint sets the plotter's pixel scale, then three Ctrl-clicks
			shot(sc);
			double[][] pts = { { 0.0, 0.2 }, { 0.5, 0.4 }, { 1.0, 0.3 } };
			for (double[] p : pts)
				mouse(sc, MouseEvent.MOUSE_PRESSED, InputEvent.CTRL_DOWN_MASK, sc.Wert2Point(PlotterCanvas.X_WERT, p[0]), sc.Wert2Point(PlotterCanvas.Y_WERT, p[1]));
			Objekt o = rc.objekt;
			assertEquals(1200, o._p.size());
			// quad 0 ends at the curve point (-100, s(a)/dx, 0) with dx = (b-a)/200
			List<Vektor> vs = vertices(o);
			// Index 3 is the last vertex of quad 0.
			Vektor last = vs.get(3);
			// Interval [0,1] gives dx = 1/200 = 0.005, so y = 200 * s(0).
			assertEquals(sc.iPol.getValue(0.0) / 0.005, last.y, 1e-9);
			assertTrue(last.y > 0);

			// a plain drag turns the object about the origin
			Vektor v0 = new Vektor(last);
			mouse(rc, MouseEvent.MOUSE_PRESSED, 0, 100, 100);
			mouse(rc, MouseEvent.MOUSE_DRAGGED, 0, 120, 130);
			assertTrue(Math.abs(last.x - v0.x) > 1e-6 && Math.abs(last.z - v0.z) > 1e-6);
			// A rotation about the origin keeps every vertex's distance to it.
			assertEquals(v0.length(), last.length(), 1e-9);

			// Ctrl-drag moves it in depth by 10 per event: down is +10, up is -10
			double[] z = new double[vs.size()];
			for (int i = 0; i < z.length; i++)
				z[i] = vs.get(i).z;
			mouse(rc, MouseEvent.MOUSE_PRESSED, InputEvent.CTRL_DOWN_MASK, 100, 100);
			mouse(rc, MouseEvent.MOUSE_DRAGGED, InputEvent.CTRL_DOWN_MASK, 100, 130);
			for (int i = 0; i < z.length; i++)
				assertEquals(z[i] + 10, vs.get(i).z, 1e-9);
			// Two upward drags after one downward: +10 - 10 - 10 = -10 in all.
			mouse(rc, MouseEvent.MOUSE_DRAGGED, InputEvent.CTRL_DOWN_MASK, 100, 70);
			mouse(rc, MouseEvent.MOUSE_DRAGGED, InputEvent.CTRL_DOWN_MASK, 100, 70);
			for (int i = 0; i < z.length; i++)
				assertEquals(z[i] - 10, vs.get(i).z, 1e-9);

			// the wireframe is black lines on white, the solid adds shaded faces
			rc.setDrawMode(rc.WIREFRAME);
			// In wireframe every pixel is pure black or pure white.
			assertEquals(0, shaded(shot(rc)));
			rc.setDrawMode(rc.SOLID);
			assertTrue(shaded(shot(rc)) > 1000);

			// Setzen on the interval panel rebuilds the object over the new interval
			IntervalEditPanel iep = (IntervalEditPanel) a.getComponent(1);
			iep.textField1.setText("0.5");
			iep.textField2.setText("1");
			click(button(iep, "Setzen"));
			// Interval [0.5,1] gives dx = 0.5/200 = 0.0025.
			assertEquals(sc.iPol.getValue(0.5) / 0.0025, vertices(rc.objekt).get(3).y, 1e-9);

			// Shift-click deletes the middle point: two points give no spline, so a flat solid
			mouse(sc, MouseEvent.MOUSE_PRESSED, InputEvent.SHIFT_DOWN_MASK, sc.Wert2Point(PlotterCanvas.X_WERT, 0.5), sc.Wert2Point(PlotterCanvas.Y_WERT, 0.4));
			assertEquals(0, vertices(rc.objekt).get(3).y, 0);
		} finally {
			f.dispose();
		}
	}

	/**
	 * z values z-1, z+1 and z average to z, so the centre of gravity has depth z.
	 */
	private static Polygon poly(double z) {
		Polygon p = new Polygon();
		p.add(new Vektor(0, 0, z - 1));
		p.add(new Vektor(1, 0, z + 1));
		p.add(new Vektor(0, 1, z));
		return p;
	}

	@Test
	public void depthSortRotationAndTranslation() {
		// mean z 0.5 * (-15 .. 14), in a scrambled order
		fir.utils.Comparable[] c = new fir.utils.Comparable[30];
		for (int i = 0; i < c.length; i++)
			c[i] = poly(0.5 * (i * 7 % 30 - 15));
		Arrays.sort(c);
		for (int i = 0; i < c.length; i++)
			assertEquals(0.5 * (i - 15), ((Polygon) c[i]).zOfGravity(), 1e-12);

		// a quarter turn about z takes (1,0,0) to the y axis
		Vektor v = new Vektor(1, 0, 0);
		new Rotation(0, 0, 0, 0, 0, 1, Math.PI / 2).transform(v);
		assertEquals(0, v.x, 1e-12);
		// Only |y| is checked, so either sense of turning passes.
		assertEquals(1, Math.abs(v.y), 1e-12);
		assertEquals(0, v.z, 1e-12);
		// a third of a turn about (1,1,1) permutes the axes
		double r = 1 / Math.sqrt(3);
		v = new Vektor(1, 0, 0);
		new Rotation(0, 0, 0, r, r, r, 2 * Math.PI / 3).transform(v);
		assertEquals(0, v.x, 1e-12);
		// y + z = 1 with y * z = 0 means the vector lies on the y axis or on the z axis.
		assertEquals(1, v.y + v.z, 1e-12);
		assertEquals(0, v.y * v.z, 1e-12);

		v = new Vektor(1, 2, 3);
		new Translation(0.5, -2, 10).transform(v);
		// The offsets are added: (1 + 0.5, 2 - 2, 3 + 10).
		assertArrayEquals(new double[] { 1.5, 0, 13 }, new double[] { v.x, v.y, v.z }, 1e-12);
	}
}
