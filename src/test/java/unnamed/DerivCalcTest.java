/*
 * Drives the DerivCalc applet: main with an expr argument, Compute and Enter each applying one
 * derivative rule, Apply wrapping the input in D or Dx by the chosen variable, Clear, malformed
 * input left selected, and the page-script methods. Each test opens its own frame, runs the
 * handlers on the event thread, and leaves the frame to disposeFrames, which finds it by title.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.InvocationTargetException;

import org.junit.After;
import org.junit.Test;

import fir.utils.MainFrame;

public class DerivCalcTest {
	/**
	 * The title MainFrame gives the frame: the applet's class name.
	 */
	private static final String TITLE = "unnamed.DerivCalc";

	@After
	public void disposeFrames() {
		// Disposes every frame with this title, including the one main opens, which the test holds
		// no reference to.
		for (Frame f : Frame.getFrames())
			if (TITLE.equals(f.getTitle()))
				f.dispose();
	}

	/** Built as DerivCalc.main builds it. */
	private static DerivCalc open() {
		DerivCalc dc = new DerivCalc();
		// The frame is not kept; disposeFrames finds it afterwards by its title.
		new MainFrame(dc, new String[0], 640, 160);
		return dc;
	}

	/** Handlers run on the event thread, as in the program; peer text fields may deadlock elsewhere. */
	private static void onEdt(Runnable r) throws Throwable {
		try {
			EventQueue.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	private static void press(DerivCalc dc, Object source) {
		// The source alone selects the button; the command string is left empty.
		dc.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
	}

	private static TextField field(DerivCalc dc) {
		// Returns the first TextField among the input set's children, the one the user types into.
		for (Component c : dc.inputField.getComponents())
			if (c instanceof TextField)
				return (TextField) c;
		throw new AssertionError("no TextField");
	}

	@Test
	public void mainComputesTheExprParameter() throws Throwable {
		// main reads "expr=D[x^2]" as a parameter and computes it when the applet starts.
		DerivCalc.main(new String[] { "expr=D[x^2]" });
		onEdt(() -> {
			DerivCalc dc = null;
			// Only a displayable frame counts, since frames disposed by earlier tests can still be
			// listed by getFrames.
			for (Frame f : Frame.getFrames())
				if (TITLE.equals(f.getTitle()) && f.isDisplayable())
					dc = (DerivCalc) f.getComponent(0);
			assertNotNull(dc);
			assertEquals("2*x", dc.inputField.getInput());
			assertEquals("Power Rule (positive exponent)", dc.inputField.getMsgString());
		});
	}

	@Test
	public void computeAndEnterApplyOneRule() throws Throwable {
		DerivCalc dc = open();
		onEdt(() -> {
			dc.inputField.setInputText("D[x^2]");
			// One press applies one rule: D[x^2] becomes 2*x, and the message names the rule used.
			press(dc, dc.compButton);
			assertEquals("2*x", dc.inputField.getInput());
			assertEquals("Power Rule (positive exponent)", dc.inputField.getMsgString());

			dc.inputField.setInputText("D[sin(x)]");
			// Enter is delivered as a key release straight to the text field's key listeners.
			KeyEvent enter = new KeyEvent(field(dc), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n');
			for (KeyListener l : field(dc).getKeyListeners())
				l.keyReleased(enter);
			assertEquals("cos(x)", dc.inputField.getInput());
			assertEquals("Sine Rule", dc.inputField.getMsgString());
		});
	}

	@Test
	public void applyWrapsInputWithChosenVariableAndClearEmpties() throws Throwable {
		DerivCalc dc = open();
		onEdt(() -> {
			// Choosing menu item 0 with command "x" sets the variable, so Apply turns x^2 into
			// Dx[x^2].
			dc.mg.actionPerformed(new ActionEvent(dc.mg.menu.getItem(0), ActionEvent.ACTION_PERFORMED, "x"));
			dc.inputField.setInputText("x^2");
			press(dc, dc.appButton);
			assertEquals("Dx[x^2]", dc.inputField.getInput());
			press(dc, dc.compButton);
			assertEquals("2*x", dc.inputField.getInput());

			// Clear empties both the input and the variable's label.
			press(dc, dc.clearButton);
			assertEquals("", dc.inputField.getInput());
			assertEquals("", dc.mg.getLabel());
			// without a variable Apply writes plain D[...]
			dc.inputField.setInputText("x");
			press(dc, dc.appButton);
			assertEquals("D[x]", dc.inputField.getInput());
		});
	}

	@Test
	public void malformedInputIsSelectedForCorrection() throws Throwable {
		DerivCalc dc = open();
		onEdt(() -> {
			for (String bad : new String[] { "x+*2", "x#" }) {
				dc.inputField.setInputText(bad);
				// Clearing the selection first proves that Compute itself selects the whole bad
				// input, from 0 to its length.
				field(dc).select(0, 0);
				press(dc, dc.compButton);
				assertEquals(bad, dc.inputField.getInput());
				assertEquals("", dc.inputField.getMsgString());
				assertEquals(0, field(dc).getSelectionStart());
				assertEquals(bad.length(), field(dc).getSelectionEnd());
			}
			// the error is cleared for the next input
			dc.inputField.setInputText("D[x]");
			// The failed attempts leave nothing behind: D[x] computes to 1.
			press(dc, dc.compButton);
			assertEquals("1", dc.inputField.getInput());
		});
	}

	@Test
	public void pageScriptCalls() throws Throwable {
		DerivCalc dc = open();
		onEdt(() -> {
			// jsSetField writes the named field, jsDraw computes one step, and jsClear empties the
			// input.
			dc.jsSetField("expr", "D[x^3]");
			assertEquals("D[x^3]", dc.inputField.getInput());
			dc.jsDraw();
			assertEquals("3*x^2", dc.inputField.getInput());
			dc.jsClear();
			assertEquals("", dc.inputField.getInput());
		});
	}
}
