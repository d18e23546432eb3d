/*
 * Checks that MainFrame hosts an applet the way a page would: it turns "name=value" arguments into
 * parameters, calls init and then start, and shows a visible frame titled with the class name, at
 * the given size, as the applet's parent.
 */
package fir.utils;

import static org.junit.Assert.*;

import java.applet.Applet;

import org.junit.Test;

public class MainFrameTest {
	/**
	 * Records the parameter seen during init and whether start ran after it.
	 */
	public static class Probe extends Applet {
		String seenInInit;
		boolean started;

		public void init() { seenInInit = getParameter("a"); }
		public void start() { started = seenInInit != null; }
	}

	@Test
	public void hostsTheAppletWithItsArguments() {
		Probe applet = new Probe();
		// "b=x=y" splits at its first '=', and "plain" has no '=' and becomes no parameter.
		MainFrame f = new MainFrame(applet, new String[] { "a=1", "b=x=y", "plain" }, 300, 200);
		try {
			assertEquals(Probe.class.getName(), f.getTitle());
			assertEquals("1", applet.seenInInit);	// stub set before init
			assertTrue(applet.started);	// start after init
			assertEquals("x=y", applet.getParameter("b"));
			assertNull(applet.getParameter("plain"));
			assertTrue(applet.isActive());
			assertTrue(f.getDocumentBase() == null && f.getCodeBase() == null && f.getAppletContext() == null);
			assertSame(f, applet.getParent());
			assertTrue(f.isVisible());
			assertEquals(new java.awt.Dimension(300, 200), f.getSize());
		} finally {
			f.dispose();
		}
	}
}
