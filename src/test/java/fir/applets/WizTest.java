/*
 * Steps the Wiz wizard through its pages by clicking Next and Prev on the event thread and checks
 * the results on its last pages. One path types a formula. The other draws a spline by Ctrl-clicks
 * and compares volume and surface with closed forms for a line. It then goes back, sets a new
 * interval and opens the 3D page, which must show the same function over that interval.
 */
package fir.applets;

import static fir.applets.FunktionsRotationsAppletTest.*;
import static org.junit.Assert.*;

import fir.SplinePunkt;
import fir.SplinePunktVector;
import fir.g2d.PlotterCanvas;
import fir.utils.MainFrame;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class WizTest {
	@BeforeClass
	public static void loadMouseEvent() throws Exception {
		Class.forName("java.awt.event.MouseEvent"); // see FunktionsRotationsAppletTest
	}

	private Wiz w;
	private MainFrame f;

	@Before
	public void setUp() {
		w = new Wiz();
		f = new MainFrame(w, new String[0], 600, 400);
	}

	@After
	public void tearDown() {
		f.dispose();
	}

	/** Selects the option (if any) and clicks the current Next button on the event thread. */
	private void next(JRadioButton option) throws Exception {
		// doClick(0) presses without a delay; the option is selected before the click so that Next
		// reads the page's choice.
		edt(() -> {
			if (option != null)
				option.setSelected(true);
			w.bNext.doClick(0);
		});
	}

	private void prev() throws Exception {
		edt(() -> w.bPrev.doClick(0));
	}

	@Test
	public void functionPathCollectsVolumeAndSurface() throws Exception {
		next(w.rbFun);
		w.ff.setText("1/3*x^2+1/3");
		next(null);
		next(null);
		next(null);
		next(w.rbSam);
		assertSame(w.pCenter, w.pSam.getParent());
		// For f = (x^2+1)/3 over [0,1], pi times the integral of f^2 is pi*(1/5+2/3+1)/9 =
		// 28*pi/135, which shows that the default interval is [0,1].
		assertEquals(28 * Math.PI / 135, number(w.eP1.getText(), "V"), 1e-9);
		assertEquals(3.0254249192132, number(w.eP2.getText(), "M"), 1e-9);
	}

	@Test
	public void splinePathUsesPseudoDerivAndThe3DModelTakesTheInterval() throws Exception {
		next(w.rbDat);
		// a first paint sets the plotter's pixel scale
		shot(w.sCtrl);
		// three collinear clicks: the natural spline is the line through them
		int x0 = w.sCtrl.Wert2Point(PlotterCanvas.X_WERT, 0.0), dx = w.sCtrl.Wert2Point(PlotterCanvas.X_WERT, 0.5) - x0;
		int y0 = w.sCtrl.Wert2Point(PlotterCanvas.Y_WERT, 0.5), dy = w.sCtrl.Wert2Point(PlotterCanvas.Y_WERT, 0.7) - y0;
		for (int i = 0; i < 3; i++)
			mouse(w.sCtrl, MouseEvent.MOUSE_PRESSED, InputEvent.CTRL_DOWN_MASK, x0 + i * dx, y0 + i * dy);
		SplinePunktVector p = w.sCtrl.iPol.getDataVector();
		assertEquals(3, p.size());
		SplinePunkt a = p.getSP(0), b = p.getSP(2);
		// Slope and intercept are taken from the first and last stored points, so pixel rounding
		// does not matter.
		double m = (b.y - a.y) / (b.x - a.x), c = a.y - m * a.x;
		next(null);
		next(null);
		next(null);
		next(w.rbSam);
		// over [0,1]: V = pi * int (c+mx)^2, M = 2pi * sqrt(1+m^2) * int (c+mx)
		double v = Math.PI * (c * c + c * m + m * m / 3), ms = 2 * Math.PI * Math.sqrt(1 + m * m) * (c + m / 2);
		assertEquals(v, number(w.eP1.getText(), "V"), 1e-6);
		// The surface is checked only to a relative 1e-3, and its text must say it was computed
		// numerically.
		assertEquals(ms, number(w.eP2.getText(), "M"), ms * 1e-3);
		assertTrue(w.eP2.getText().contains("numerisch"));

		// back to step 4, set another interval, then the 3D model
		prev();
		prev();
		// Two Prev steps lead to the interval page, and Setzen applies the new bounds before
		// moving on.
		w.iep1.textField1.setText("0.2");
		w.iep1.textField2.setText("0.8");
		click(button(w.iep1, "Setzen"));
		next(null);
		next(w.rb3d);
		assertSame(w.pCenter, w.p3D.getParent());
		// The 3D canvas receives the spline control's own function object, not a copy built from
		// its points.
		assertSame(w.sCtrl.sFunktion, w.c3D.getFunktion());
		assertEquals(0.2, w.c3D.getInterval().getLowerBound(), 0);
		assertEquals(0.8, w.c3D.getInterval().getUpperBound(), 0);
	}
}
