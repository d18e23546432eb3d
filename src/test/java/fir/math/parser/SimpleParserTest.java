/*
 * Checks expression evaluation by FunctionParser and SimpleParser. It covers formulas from the
 * applets and the wizard help, precedence and signs, named functions, variables and unknown names,
 * and the per-piece formulas of CubicSpline. A malformed expression must throw and leave the
 * previous expression working.
 */
package fir.math.parser;

import static org.junit.Assert.*;

import org.junit.Test;

import fir.SplinePunkt;
import fir.SplinePunktVector;
import fir.math.interpol.CubicSpline;

public class SimpleParserTest {
	/**
	 * Each call parses the string afresh and evaluates it at x.
	 */
	private static double wert(String f, double x) {
		return new FunctionParser(f).getValue(x);
	}

	@Test
	public void functionParserEvaluatesTheAppletsFunction() {
		assertEquals(5.0 / 3, wert("1/3*x^2+1/3", 2), 1e-12);
	}

	@Test
	public void examplesOfTheWizardsHelp() {
		// At x = 2: 8/3 + 1/2 - sqrt(2).
		assertEquals(8.0 / 3 + 0.5 - Math.sqrt(2), wert("1/3*x^3+1/x-x^(1/2)", 2), 1e-12);
		assertEquals(12, wert("2*x^2+x+2", 2), 1e-12);
		// log is base 10 and e is Euler's number: log10(2) + e^2.
		assertEquals(Math.log10(2) + Math.exp(2), wert("log(x)+e^x", 2), 1e-12);
		// sin(2*pi) is not exactly zero in double arithmetic, so the expected value uses Math.sin
		// as well.
		assertEquals(4 - 5 * Math.sin(2 * Math.PI), wert("x^2-5*sin(pi*x)", 2), 1e-12);
	}

	@Test
	public void precedenceAndSigns() {
		// Unary minus binds looser than ^: -(2^2) = -4.
		assertEquals(-4, wert("-x^2", 2), 0);
		// ^ groups to the right: 2^(3^2) = 512, not (2^3)^2 = 64.
		assertEquals(512, wert("2^3^2", 2), 0);
		assertEquals(0.25, wert("x^-2", 2), 0);
		assertEquals(-6, wert("3*-x", 2), 0);
		assertEquals(2.5, wert("(x--0.5)", 2), 0);
		assertEquals(-1.2, wert("x+-3.2", 2), 1e-12);
		// Division groups to the left: (8/2)/2 = 2; subtraction likewise gives (2-3)-4 = -5 below.
		assertEquals(2, wert("8/x/2", 2), 0);
		assertEquals(-5, wert("x-3-4", 2), 0);
		assertEquals(7, wert("1+x*3", 2), 0);
		assertEquals(9, wert(" ( 1 + x ) * 3 ", 2), 0);
		assertEquals(2.0E-4, wert("1.0E-4*x", 2), 1e-18);
	}

	@Test
	public void functions() {
		String[] f = {"sqrt(x)", "abs(-x)", "exp(x)", "ln(x)", "log(x)", "sin(x)", "cos(x)", "tan(x)",
			"cot(x)", "sec(x)", "csc(x)", "arcsin(x)", "arccos(x)", "arctan(x)", "arcsec(1/x)"};
		double x = 0.5;
		// arcsec(1/x) is acos(x), so the last expected value at x = 0.5 is acos(0.5).
		double[] soll = {Math.sqrt(x), x, Math.exp(x), Math.log(x), Math.log10(x), Math.sin(x), Math.cos(x),
			Math.tan(x), 1 / Math.tan(x), 1 / Math.cos(x), 1 / Math.sin(x), Math.asin(x), Math.acos(x),
			Math.atan(x), Math.acos(x)};
		for (int i = 0; i < f.length; i++)
			assertEquals(f[i], soll[i], wert(f[i], x), 1e-12);
	}

	@Test
	public void variablesAndUnknownNames() {
		CommonParser cp = new SimpleParser("x+2*z");
		cp.addVariable("x", 1);
		cp.addVariable("z", 3);
		assertEquals(7, cp.getValue().doubleValue(), 0);
		// An unknown name yields NaN instead of an exception.
		assertTrue(Double.isNaN(wert("a*x", 2)));
	}

	@Test
	public void cubicFunctionOfTheSplineEqualsItsPiece() {
		SplinePunktVector v = new SplinePunktVector();
		double[][] p = {{-1, 2}, {0, -0.5}, {1.5, 3.2}, {2, 1}};
		for (int i = 0; i < p.length; i++)
			v.add(new SplinePunkt(p[i][0], p[i][1]));
		CubicSpline cs = new CubicSpline(v);
		for (int i = 0; i < p.length - 1; i++) {
			double t = (p[i][0] + p[i + 1][0]) / 2;
			// getCubicFunction(i) returns the text of piece i, evaluated here at the midpoint of
			// each of the three intervals.
			assertEquals(cs.getValue(t), wert(cs.getCubicFunction(i), t), 1e-9);
		}
	}

	@Test
	public void malformedExpressionKeepsTheOldOne() {
		FunctionParser fp = new FunctionParser("x+1");
		// Covers an open call, a doubled operator, implicit multiplication, an unknown function,
		// unbalanced parentheses, a double decimal point and the empty string; each must throw
		// IllegalArgumentException with a message.
		String[] falsch = {"sin(", "x+*2", "2x", "foo(x)", "(x", "x)", "1.2.3", ""};
		for (int i = 0; i < falsch.length; i++) {
			try {
				fp.setExpressionString(falsch[i]);
				fail(falsch[i]);
			} catch (IllegalArgumentException e) {
				assertNotNull(e.getMessage());
			}
		}
		// After all the failures, x+1 is still in force: at 2 it gives 3.
		assertEquals("x+1", fp.getExpressionString());
		assertEquals(3, fp.getValue(2), 0);
	}
}
