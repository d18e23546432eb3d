/*
 * Exercises the spline editor of SplineRotationsApplet and its rotation canvas through synthetic
 * mouse events: Ctrl-press adds a point, Shift-press deletes one, a plain drag moves one, and the
 * toolbar's Reset clears them all. setUp gives each test a fresh applet in a 660x500 frame, paints
 * the editor once and then registers a counting observer on sFunktion, and tearDown disposes the
 * frame. The points and wert helpers read the spline's data vector and turn pixels into values.
 */
package fir.applets;

import static fir.applets.FunktionsRotationsAppletTest.*;
import static org.junit.Assert.*;

import fir.SplinePunktVector;
import fir.g2d.PlotterCanvas;
import fir.g2d.splines.SplineToolbar;
import fir.utils.MainFrame;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SplineRotationsAppletTest {
	@BeforeClass
	public static void loadMouseEvent() throws Exception {
		Class.forName("java.awt.event.MouseEvent"); // see FunktionsRotationsAppletTest
	}

	private SplineRotationsApplet a;
	private MainFrame f;
	/**
	 * Counts observer calls on sFunktion; it is registered after the first paint, so only the
	 * test's own actions add to it.
	 */
	private int notified;

	@Before
	public void setUp() throws Exception {
		a = new SplineRotationsApplet();
		f = new MainFrame(a, new String[0], 660, 500);
		// a first paint sets the plotter's pixel scale
		shot(a.sctrl);
		a.sctrl.sFunktion.addObserver((o, arg) -> notified++);
	}

	@After
	public void tearDown() {
		f.dispose();
	}

	private SplinePunktVector points() {
		return a.sctrl.iPol.getDataVector();
	}

	/**
	 * The boolean picks the axis, as PlotterCanvas.X_WERT or Y_WERT.
	 */
	private double wert(boolean y, int px) {
		return a.sctrl.Point2Wert(y, px);
	}

	/**
	 * The columns 300, 100, 200 are out of order; once sorted, index 0 is column 100 and index 1
	 * is column 200 at row 20.
	 */
	private void addThreePoints() throws Exception {
		mouse(a.sctrl, MouseEvent.MOUSE_PRESSED, InputEvent.CTRL_DOWN_MASK, 300, 60);
		mouse(a.sctrl, MouseEvent.MOUSE_PRESSED, InputEvent.CTRL_DOWN_MASK, 100, 50);
		mouse(a.sctrl, MouseEvent.MOUSE_PRESSED, InputEvent.CTRL_DOWN_MASK, 200, 20);
	}

	@Test
	public void plotterAndIntervalFieldsShowTheCanvasRegion() throws Exception {
		// The right edge maps to x = 6 and the bottom edge to y = -2, and the interval fields must
		// show the same span, 0 to 6.
		assertEquals(a.sctrl.getWidth(), a.sctrl.Wert2Point(PlotterCanvas.X_WERT, 6.0));
		assertEquals(a.sctrl.getHeight(), a.sctrl.Wert2Point(PlotterCanvas.Y_WERT, -2.0));
		assertEquals(0.0, Double.parseDouble(a.iep.textField1.getText()), 0);
		assertEquals(6.0, Double.parseDouble(a.iep.textField2.getText()), 0);
	}

	@Test
	public void ctrlClicksDrawTheSolidAndResetClearsIt() throws Exception {
		// Picture of the canvas with no points, compared once points are added and again after
		// Reset.
		int[] empty = shot(a.rc);
		addThreePoints();
		// One notification per Ctrl-click.
		assertEquals(3, notified);
		assertEquals(3, points().size());
		assertEquals(wert(PlotterCanvas.X_WERT, 100), points().getSP(0).x, 1e-12);
		assertEquals(wert(PlotterCanvas.Y_WERT, 20), points().getSP(1).y, 1e-12);
		// the canvas reads the spline through sFunktion
		assertEquals(points().getSP(1).y, a.sctrl.sFunktion.getValue(points().getSP(1).x), 1e-9);
		assertFalse(Arrays.equals(empty, shot(a.rc)));

		// The toolbar is found by type among the applet's children and its button by the label
		// "Reset".
		for (Component c : a.getComponents())
			if (c instanceof SplineToolbar)
				click(button((SplineToolbar) c, "Reset"));
		// Reset notifies once more, and the canvas must return to exactly the empty picture.
		assertEquals(4, notified);
		assertEquals(0, points().size());
		assertArrayEquals(empty, shot(a.rc));
	}

	@Test
	public void shiftClickDeletesAndPlainDragMovesAPoint() throws Exception {
		addThreePoints();
		// The x of the middle point, at column 200, which the Shift-press below removes.
		double x = points().getSP(1).x;
		mouse(a.sctrl, MouseEvent.MOUSE_PRESSED, InputEvent.SHIFT_DOWN_MASK, 200, 20);
		assertEquals(2, points().size());
		// Neither remaining point has that x, so it was the middle point that went.
		assertTrue(points().getSP(0).x != x && points().getSP(1).x != x);

		drag(a.sctrl, 0, 100, 50, 150, 80);
		assertEquals(2, points().size());
		// The moved point keeps index 0 because column 150 is still left of column 300, and the
		// other point is untouched.
		assertEquals(wert(PlotterCanvas.X_WERT, 150), points().getSP(0).x, 1e-12);
		assertEquals(wert(PlotterCanvas.Y_WERT, 80), points().getSP(0).y, 1e-12);
		assertEquals(wert(PlotterCanvas.X_WERT, 300), points().getSP(1).x, 1e-12);
	}
}
