/*
 * Tests the shared AWT controls through small subclasses. ParabelPanel drives AGraphPanel: applet
 * parameters, zoom clicks, the window dialog's Std, OK and Square buttons, and paints whose tic
 * steps are zero or negative. Zaehler drives AButtonSet, with both single presses and held
 * repeating presses. FormattedLabel is tested through its width codes, and InputSet through its
 * check for Return. Listeners are called directly with built events, and code touching peers runs
 * on the event thread.
 */
package prisara.shared;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import beispiel.ParabelPanel;
import beispiel.Zaehler;
import fir.utils.MainFrame;

public class SharedControlsTest {
	/** Handlers run on the event thread, as in the program; peer text fields may deadlock elsewhere. */
	private static void onEdt(Runnable r) throws Throwable {
		try {
			EventQueue.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			// Unwraps the cause so that an assertion failing inside the runnable is reported as
			// itself.
			throw e.getCause();
		}
	}

	/**
	 * Calls each action listener directly, with the button's label as the command.
	 */
	private static void fire(Button b) {
		for (ActionListener l : b.getActionListeners())
			l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	private static void click(AGraphPanel p, int x, int y) {
		// The event's source is the canvas, but it goes straight to the panel's own mouseClicked.
		p.mouseClicked(new MouseEvent(p.canvas, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
	}

	private static void assertRange(AGraphPanel p, double... r) {
		AGraphPanel.CoordsConverter c = p.c;
		assertArrayEquals(r, new double[] { c.xmin, c.xmax, c.ymin, c.ymax }, 1e-9);
	}

	@Test
	public void graphPanelParamsZoomAndBoundsWindow() throws Throwable {
		Applet applet = new Applet();
		AGraphPanel p = new ParabelPanel();
		applet.add(p);
		MainFrame f = new MainFrame(applet, new String[] { "xmin=-5", "xmax=5", "dely=2" }, 400, 420);
		try {
			onEdt(() -> {
				p.checkAppletParams(applet);
				assertRange(p, -5, 5, -10, 10);
				assertEquals(2, p.c.dely, 0);

				// pixel (180,90) is (1,4): Zoom In halves the ranges about it
				fire(p.zoomInButton);
				click(p, 180, 90);
				assertRange(p, -1.5, 3.5, -1, 9);
				// pixel (150,150) is now (1,4) again: Zoom Out doubles
				fire(p.zoomOutButton);
				// Zoom Out about (1,4): width 5 becomes 10, giving -4..6, and height 10 becomes
				// 20, giving -6..14.
				click(p, 150, 150);
				assertRange(p, -4, 6, -6, 14);
				// A second click without pressing a zoom button again leaves the range as it is.
				click(p, 10, 10);
				assertRange(p, -4, 6, -6, 14);

				fire(p.windowButton);
				Frame w = p.display;	// the private WindowPanel
				assertTrue(w.isVisible());
				List<InputSet> fields = new ArrayList<InputSet>();
				List<Button> buttons = new ArrayList<Button>();
				// Components are split by type; anything that is not an InputSet is cast to
				// Button, so any other child type makes this throw.
				for (Component k : w.getComponents())
					if (k instanceof InputSet)
						fields.add((InputSet) k);
					else
						buttons.add((Button) k);
				// xmin xmax delx ymin ymax dely; Square Std OK Cancel
				assertEquals("-4.0", fields.get(0).getInput());
				assertEquals("14.0", fields.get(4).getInput());
				assertEquals("2.0", fields.get(5).getInput());
				// Std resets the range to -10..10 in both axes and writes the new values back into
				// the fields.
				fire(buttons.get(1));
				assertRange(p, -10, 10, -10, 10);
				assertEquals("-10.0", fields.get(0).getInput());

				String[] v = { "-1", "3", "0.5", "-2", "8", "4" };
				for (int i = 0; i < 6; i++)
					fields.get(i).setInputText(v[i]);
				// OK applies all six fields, including both steps, and disposes the window.
				fire(buttons.get(2));
				assertRange(p, -1, 3, -2, 8);
				assertEquals(0.5, p.c.delx, 0);
				assertEquals(4, p.c.dely, 0);
				assertFalse(w.isDisplayable());
				fire(p.windowButton);	// reopened, the fields are reloaded
				assertEquals("-1.0", fields.get(0).getInput());
				// Square: a y step spans 120 pixels, an x step 38, so y widens about its centre 3
				fire(buttons.get(0));
				assertRange(p, -1, 3, 3 - 600.0 / 38, 3 + 600.0 / 38);
			});
		} finally {
			// Disposes the window even when an assertion failed; display stays null if the window
			// never opened.
			Frame w = p.display;
			if (w != null)
				w.dispose();
			f.dispose();
		}
	}

	@Test
	public void stepsOfZeroOrBelowDrawNoTics() throws Exception {
		AGraphPanel p = new ParabelPanel();
		p.setField("delx", "0");
		p.setField("dely", "-1");
		// The paint runs on a daemon thread with a 5 second join, so an endless tic loop fails the
		// test instead of hanging the run.
		Thread t = new Thread(() -> p.canvas.paint(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).getGraphics()));
		t.setDaemon(true);
		t.start();
		t.join(5000);
		assertFalse("the tic loops never end", t.isAlive());
	}

	@Test
	public void buttonSetCountsWithPlusAndMinus() {
		AButtonSet z = new Zaehler();
		// The label reads "n= " followed by the count.
		assertEquals("n= 0", z.number.getText());
		fire(z.plusButton);
		fire(z.plusButton);
		assertEquals("n= 2", z.number.getText());
		fire(z.minusButton);
		assertEquals("1", z.getValueString());
		assertEquals("n= 1", z.number.getText());
	}

	private static void mouse(final Button b, final int id) throws Exception {
		// on the event thread, like a real press, so no timer action is in flight meanwhile
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				MouseEvent e = new MouseEvent(b, id, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1);
				for (MouseListener l : b.getMouseListeners())
					if (id == MouseEvent.MOUSE_PRESSED)
						l.mousePressed(e);
					else
						l.mouseReleased(e);
			}
		});
	}

	/**
	 * Reads the count on the event thread so that it never sees a timer step half applied.
	 */
	private static int value(final AButtonSet z) throws Exception {
		final int[] v = new int[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() { v[0] = Integer.parseInt(z.getValueString()); }
		});
		return v[0];
	}

	@Test
	public void repeatingButtonRepeatsWhileHeld() throws Exception {
		AButtonSet z = new Zaehler();
		// With setRepeat(100, 50), holding plus for 600 ms must add at least three, and nothing
		// may be added after the release.
		z.setRepeat(100, 50);
		mouse(z.plusButton, MouseEvent.MOUSE_PRESSED);
		Thread.sleep(600);
		mouse(z.plusButton, MouseEvent.MOUSE_RELEASED);
		int held = value(z);
		assertTrue("fired " + held, held >= 3);
		Thread.sleep(300);
		assertEquals(held, value(z));

		// With setRepeat(0, 0), a mouse press and release alone leave the count unchanged.
		z.setRepeat(0, 0);
		mouse(z.minusButton, MouseEvent.MOUSE_PRESSED);
		Thread.sleep(300);
		mouse(z.minusButton, MouseEvent.MOUSE_RELEASED);
		assertEquals(held, value(z));
	}

	private static int width(String s) {
		return new FormattedLabel(s).getPreferredSize().width;
	}

	@Test
	public void formattedLabelCodesAndInputSetReturn() {
		FormattedLabel l = new FormattedLabel("");
		java.awt.FontMetrics fm = l.getFontMetrics(l.getFont());
		// "@," adds half the width of 'n'.
		assertEquals(fm.charWidth('n') / 2, width("a@,b") - width("ab"));
		// "@@" draws a single '@'.
		assertEquals(fm.charWidth('@'), width("@@") - width(""));
		assertEquals(width("\u03c0"), width("@sp"));
		assertEquals(width("x"), width("@^x"));
		// '@s' may end the text
		assertEquals(width("x"), width("x@s"));
		// a style lasts until the next drawn character, a symbol as well
		l.setText("@i@sa");
		assertFalse(l.getFont().isItalic());

		InputSet in = new InputSet("a", 5);
		TextField own = (TextField) in.getComponent(1);
		// isReturn is true only for Enter released in the set's own text field, its child at index
		// 1.
		assertTrue(in.isReturn(new KeyEvent(own, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n')));
		assertFalse(in.isReturn(new KeyEvent(own, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a')));
		TextField other = new TextField();
		assertFalse(in.isReturn(new KeyEvent(other, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n')));
	}
}
