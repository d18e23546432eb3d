/*
 * Checks the symbolic derivatives built by TParserInputSet. Each derivative is rewritten until no
 * message remains, then parsed back with FunctionParser and evaluated. The result is compared with
 * a known formula or with a numeric slope of the original function.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import fir.math.parser.FunctionParser;

public class TParserTest {
	/** The loop of FunktionsRotationsApplet.integrate_mousePressed: one rule per pass until no message. */
	private static String derive(String expr) {
		TParserInputSet cout = new TParserInputSet("", 75);
		cout.setInputText(expr);
		String der = cout.evaluatef();
		String msg = cout.getMsgString();
		cout.setInputText(der);
		cout.setDirty();
		// Each pass feeds the previous result back in and marks it dirty. The cap of 200 passes
		// turns a rewrite that never ends into a test failure instead of a hang.
		for (int i = 0; msg.length() > 0; i++) {
			assertTrue("no end for " + expr, i < 200);
			der = cout.evaluatef();
			msg = cout.getMsgString();
			cout.setInputText(der);
			cout.setDirty();
		}
		return der;
	}

	private static double slope(String f, double x) {
		FunctionParser p = new FunctionParser(f);
		double h = 1e-5;
		// The central difference has O(h²) error. For x^2 at 0.7 it gives (0.70001² - 0.69999²) /
		// 2e-5 = 1.4.
		return (p.getValue(x + h) - p.getValue(x - h)) / (2 * h);
	}

	@Test
	public void derivativeForTheSurfaceIntegral() {
		FunctionParser d = new FunctionParser(derive("D[1/3*x^2+1/3]"));
		// At x = 0.5 the derivative 2/3·x must come out as 1/3.
		for (double x = 0; x <= 1; x += 0.25)
			assertEquals(2.0 / 3 * x, d.getValue(x), 1e-12);
	}

	@Test
	public void everyRuleGivesAParsableCorrectDerivative() {
		String[] fs = { "5", "pi", "e*2", "x", "x+3", "3-x", "x-3", "x+sin(x)", "x-cos(x)", "x-(x+1)",
				"4*x", "x*4", "2*sin(x)", "x*sin(x)", "x/2", "3/x", "3/(x+1)", "(x+1)/x",
				"x^0", "(2*x)^1", "x^2", "x^3", "x^0.5", "x^(-2)", "x^(1/2)", "(-x)^3", "(x^2+1)^3",
				"5^x", "x^x", "-x^2", "-(x^2+x)", "sqrt(x)", "sqrt(x^2+1)", "exp(x)", "exp(x^2)", "ln(x)",
				"ln(x^2+1)", "log(x)", "log(3*x)", "sin(x)", "sin(x^2)", "cos(x)", "tan(x)", "cot(x)",
				"sec(x)", "csc(x)", "arcsin(x)", "arcsin(x/2)", "arccos(x)", "arccos(x/2)",
				"arctan(x)", "arctan(2*x)", "arcsec(x)", "arcsec(2*x)", "abs(x)", "abs(x-1)",
				"1.0E-4*x^2" };
		for (String f : fs) {
			// arcsec(x) is undefined for |x| < 1, so those functions are sampled at 1.5 instead of
			// 0.7.
			double x = f.startsWith("arcsec") ? 1.5 : 0.7;
			String d = derive("D[" + f + "]");
			assertEquals(f + " -> " + d, slope(f, x), new FunctionParser(d).getValue(x), 1e-5);
		}
	}

	@Test
	public void derivativeByAnotherVariable() {
		FunctionParser d = new FunctionParser(derive("Dy[x*y^2+x]"));
		// With y = 2 the derivative 2·x·y at x = 0.7 is 2.8.
		d.addVariable("y", 2);
		assertEquals(2 * 0.7 * 2, d.getValue(0.7), 1e-12);
	}
}
