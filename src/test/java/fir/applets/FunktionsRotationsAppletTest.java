/*
 * Runs FunktionsRotationsApplet inside a MainFrame and drives it by calling its listeners directly
 * on the event thread. Programmatic setState, setValue and setText fire no events, so the helpers
 * send them by hand. Effects are checked through the applet's fields, pixel snapshots of a canvas
 * painted into an image, the rotation fields t and s read by reflection, and numbers read from the
 * result panels' HTML. setUp gives each test a fresh applet and frame.
 */
package fir.applets;

import static org.junit.Assert.*;

import fir.Bereich;
import fir.g3d.DreiDCanvas;
import fir.math.parser.FunctionParser;
import fir.utils.MainFrame;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class FunktionsRotationsAppletTest {
	/**
	 * Initializes MouseEvent before any window exists: its class initializer takes the AWT lock,
	 * which can deadlock with the toolkit thread handling a mouse event over a shown frame.
	 */
	@BeforeClass
	public static void loadMouseEvent() throws Exception {
		Class.forName("java.awt.event.MouseEvent");
	}

	/**
	 * The MainFrame constructor already calls init and start and shows the frame, so each test
	 * starts with a running, visible applet.
	 */
	private FunktionsRotationsApplet a;
	private MainFrame f;

	@Before
	public void setUp() {
		a = new FunktionsRotationsApplet();
		f = new MainFrame(a, new String[0], 720, 530);
	}

	@After
	public void tearDown() {
		// dispose sends no WINDOW_CLOSING, so the frame's listener that calls System.exit is not
		// reached.
		f.dispose();
	}

	/** Runs r on the event thread, as AWT runs the listeners, and rethrows what it throws. */
	public static void edt(Runnable r) throws Exception {
		try {
			EventQueue.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			// The Runnable's own exception is rethrown unwrapped, so an assertion failure or
			// IllegalArgumentException inside it reaches the test directly.
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw (Error) e.getCause();
		}
	}

	/** Paints c into an image and returns its pixels. */
	public static int[] shot(Component c) throws Exception {
		// The one-element array carries the pixels out of the lambda, which can only capture
		// effectively final locals.
		int[][] px = new int[1][];
		edt(() -> {
			BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			// Painting into an off-screen image gives the same pixels for the same state whatever
			// is on screen, so two shots compare with Arrays.equals.
			c.paint(img.getGraphics());
			px[0] = img.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth());
		});
		return px[0];
	}

	static void select(Checkbox c) throws Exception {
		edt(() -> {
			// setState fires no item event, so each listener receives a SELECTED event by hand.
			c.setState(true);
			for (ItemListener l : c.getItemListeners())
				l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
		});
	}

	static void slide(Scrollbar s, int v) throws Exception {
		edt(() -> {
			// setValue fires no adjustment event, so each listener is called directly with the new
			// value.
			s.setValue(v);
			for (AdjustmentListener l : s.getAdjustmentListeners())
				l.adjustmentValueChanged(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, v));
		});
	}

	/** Sends a left-button press, drag or release with the given modifiers to c's listeners. */
	public static void mouse(Component c, int id, int mods, int x, int y) throws Exception {
		// The left button is always down; any id other than pressed or dragged is delivered as a
		// release.
		MouseEvent e = new MouseEvent(c, id, 0, mods | InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1);
		edt(() -> {
			if (id == MouseEvent.MOUSE_DRAGGED)
				for (MouseMotionListener l : c.getMouseMotionListeners())
					l.mouseDragged(e);
			else
				for (MouseListener l : c.getMouseListeners())
					if (id == MouseEvent.MOUSE_PRESSED)
						l.mousePressed(e);
					else
						l.mouseReleased(e);
		});
	}

	/**
	 * A whole gesture: press at (x0, y0), one drag step straight to (x1, y1), then release there.
	 */
	static void drag(Component c, int mods, int x0, int y0, int x1, int y1) throws Exception {
		mouse(c, MouseEvent.MOUSE_PRESSED, mods, x0, y0);
		mouse(c, MouseEvent.MOUSE_DRAGGED, mods, x1, y1);
		mouse(c, MouseEvent.MOUSE_RELEASED, mods, x1, y1);
	}

	public static void click(Button b) throws Exception {
		edt(() -> {
			for (ActionListener l : b.getActionListeners())
				l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
		});
	}

	/**
	 * Searches only c's direct children.
	 */
	public static Button button(Container c, String label) {
		for (Component b : c.getComponents())
			if (b instanceof Button && label.equals(((Button) b).getLabel()))
				return (Button) b;
		throw new AssertionError("no button " + label);
	}

	static double rot(DreiDCanvas c, String name) throws Exception {
		// t and s are protected in DreiDCanvas, in another package, so they are read by reflection
		// on the declaring class.
		Field fd = DreiDCanvas.class.getDeclaredField(name);
		fd.setAccessible(true);
		return fd.getDouble(c);
	}

	static double number(String html, String label) {
		// Captures the number after "label = </i>", e.g. "V = </i> 0.65" gives 0.65; html is the
		// failure message, so a miss shows the whole text.
		Matcher m = Pattern.compile(label + " = </i>\\s*([-0-9.E]+)").matcher(html);
		assertTrue(html, m.find());
		return Double.parseDouble(m.group(1));
	}

	private void enter(String text) throws Exception {
		a.ffeld.setText(text);
		// Only KEY_PRESSED with VK_ENTER is sent, straight to the field's key listeners.
		KeyEvent e = new KeyEvent(a.ffeld, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
		edt(() -> {
			for (KeyListener l : a.ffeld.getKeyListeners())
				l.keyPressed(e);
		});
	}

	@Test
	public void enterCommitsFunctionAndMalformedKeepsPrevious() throws Exception {
		int[] before = shot(a.cv_rot);
		enter("sin(x)");
		assertEquals("sin(x)", a.jep.getExpressionString());
		int[] sin = shot(a.cv_rot);
		// The picture must change after sin(x); after the rejected "sin(" it must stay identical,
		// showing the old function still draws.
		assertFalse(Arrays.equals(before, sin));
		try {
			enter("sin(");
			fail("malformed function accepted");
		} catch (IllegalArgumentException expected) {
		}
		assertEquals("sin(x)", a.jep.getExpressionString());
		assertArrayEquals(sin, shot(a.cv_rot));
	}

	@Test
	public void modesSelectWhatTheSliderSets() throws Exception {
		select(a.C2);
		assertEquals(1, a.cv_rot.getDrawMode());
		int discs = a.cv_rot.getNumberOfDiscs();
		// In mode 1 the slider sets the turns as 100 minus its value: 70 gives 30, and the disc
		// count is untouched.
		slide(a.slider, 70);
		assertEquals(30, a.cv_rot.getUmdrehungen());
		assertEquals(discs, a.cv_rot.getNumberOfDiscs());

		select(a.C3);
		assertEquals(2, a.cv_rot.getDrawMode());
		// the slider starts from the mode's current value, so it does not jump
		assertEquals(100 - a.cv_rot.getNumberOfDiscs(), a.slider.getValue());
		assertTrue(a.panel1.isVisible());
		// In mode 2 the slider sets the disc count the same way: 60 gives 40.
		slide(a.slider, 60);
		assertEquals(40, a.cv_rot.getNumberOfDiscs());

		select(a.C1);
		assertEquals(0, a.cv_rot.getDrawMode());
		assertFalse(a.panel1.isVisible());
		slide(a.slider, 40);
		// In mode 0 the slider sets the angle as (100 - value)/50·π: 40 gives 1.2π.
		assertEquals(60 / 50.0 * Math.PI, a.cv_rot.getAngle(), 1e-12);
	}

	@Test
	public void untersummeAndObersummeDrawDifferentDiscs() throws Exception {
		select(a.C3);
		select(a.usumCheck);
		int[] unter = shot(a.cv_rot);
		select(a.osumCheck);
		int[] ober = shot(a.cv_rot);
		// Lower and upper sums must draw different discs, and switching back must reproduce the
		// first picture pixel for pixel.
		assertFalse(Arrays.equals(unter, ober));
		select(a.usumCheck);
		assertArrayEquals(unter, shot(a.cv_rot));
	}

	@Test
	public void setzenTakesTypedBounds() throws Exception {
		a.iep.textField1.setText("1");
		a.iep.textField2.setText("3");
		// Setzen copies the two typed bounds into the canvas interval.
		click(button(a.iep, "Setzen"));
		assertEquals(1.0, a.cv_rot.getInterval().getLowerBound(), 0);
		assertEquals(3.0, a.cv_rot.getInterval().getUpperBound(), 0);
	}

	@Test
	public void viewButtonSetsRangeAndRotationAndRestoresIt() throws Exception {
		// The view button reacts to a mouse press. It sets the range to -1..1.5 on both axes, and
		// t = π, s = 0 on both canvases.
		mouse(a.B3D1, MouseEvent.MOUSE_PRESSED, 0, 5, 5);
		Bereich b = a.cv_rot.getAnzeige();
		assertArrayEquals(new double[] { -1.0, 1.5, -1.0, 1.5 }, new double[] { b.x1, b.x2, b.y1, b.y2 }, 1e-12);
		for (DreiDCanvas c : new DreiDCanvas[] { a.cv_rot, a.cv_ctrl }) {
			assertEquals(Math.PI, rot(c, "t"), 1e-12);
			assertEquals(0.0, rot(c, "s"), 1e-12);
		}
		// move and zoom the canvas, then the button brings its range back
		drag(a.cv_ctrl, InputEvent.CTRL_DOWN_MASK, 40, 40, 80, 20);
		drag(a.cv_ctrl, InputEvent.SHIFT_DOWN_MASK, 40, 40, 40, 20);
		// Checks that the drags really moved the range, so the second press has something to
		// restore.
		assertNotEquals(-1.0, a.cv_rot.getAnzeige().x1, 1e-6);
		mouse(a.B3D1, MouseEvent.MOUSE_PRESSED, 0, 5, 5);
		b = a.cv_rot.getAnzeige();
		assertArrayEquals(new double[] { -1.0, 1.5, -1.0, 1.5 }, new double[] { b.x1, b.x2, b.y1, b.y2 }, 1e-12);
	}

	@Test
	public void controllerDragTurnsCtrlDragMovesShiftDragZooms() throws Exception {
		Bereich b = a.cv_rot.getAnzeige();
		double t0 = rot(a.cv_rot, "t"), x1 = b.x1, x2 = b.x2;
		drag(a.cv_ctrl, 0, 40, 40, 20, 40);
		// A plain drag 20 pixels left raises t by π/8000 per pixel, here π/400, on both canvases,
		// and leaves the range alone.
		assertEquals(t0 + Math.PI / 8000 * 20, rot(a.cv_rot, "t"), 1e-12);
		assertEquals(rot(a.cv_rot, "t"), rot(a.cv_ctrl, "t"), 1e-12);
		assertEquals(x1, b.x1, 0);

		drag(a.cv_ctrl, InputEvent.CTRL_DOWN_MASK, 40, 40, 80, 40);
		b = a.cv_rot.getAnzeige();
		assertTrue(b.x1 > x1);
		// A Ctrl-drag 40 pixels right shifts both x bounds by the same amount, so the width stays.
		assertEquals(b.x1 - x1, b.x2 - x2, 1e-12);

		double w = b.getWidth(), mx = (b.x1 + b.x2) / 2, my = (b.y1 + b.y2) / 2, t1 = rot(a.cv_rot, "t");
		drag(a.cv_ctrl, InputEvent.SHIFT_DOWN_MASK, 40, 40, 40, 20);
		b = a.cv_rot.getAnzeige();
		assertTrue(b.getWidth() < w);
		// A Shift-drag upward narrows the range about its centre and leaves t unchanged.
		assertEquals(mx, (b.x1 + b.x2) / 2, 1e-12);
		assertEquals(my, (b.y1 + b.y2) / 2, 1e-12);
		assertEquals(t1, rot(a.cv_rot, "t"), 0);

		// after the release a plain drag turns again instead of zooming
		w = b.getWidth();
		double s0 = rot(a.cv_rot, "s");
		drag(a.cv_ctrl, 0, 40, 40, 40, 20);
		assertEquals(w, a.cv_rot.getAnzeige().getWidth(), 0);
		// The same vertical 20-pixel drag without a modifier raises s by π/400 and keeps the
		// width.
		assertEquals(s0 + Math.PI / 8000 * 20, rot(a.cv_rot, "s"), 1e-12);
	}

	@Test
	public void einblendenShowsVolumeAndSurfaceThenHides() throws Exception {
		// A press toggles between the result panel and the canvas, and swaps the button label.
		mouse(a.integrate, MouseEvent.MOUSE_PRESSED, 0, 5, 5);
		assertTrue(a.pSam.isVisible());
		assertFalse(a.cv_rot.isVisible());
		assertEquals("Ausblenden", a.integrate.getLabel());
		assertEquals(28 * Math.PI / 135, number(a.eP1.getText(), "V"), 1e-9);
		String m = a.eP2.getText();
		assertEquals(3.0254249192132, number(m, "M"), 1e-9);
		// the shown symbolic derivative evaluates to f'(x) = 2/3 x
		Matcher d = Pattern.compile("f'\\(x\\) = </i>([^<\\n]+)").matcher(m);
		assertTrue(m, d.find());
		// The derivative text is parsed again with FunctionParser and evaluated at 0.6: 2/3·0.6 =
		// 0.4.
		assertEquals(0.4, new FunctionParser(d.group(1).trim()).getValue(0.6), 1e-12);

		mouse(a.integrate, MouseEvent.MOUSE_PRESSED, 0, 5, 5);
		assertFalse(a.pSam.isVisible());
		assertTrue(a.cv_rot.isVisible());
		assertEquals("Einblenden", a.integrate.getLabel());
	}
}
