/*
 * Pins the sign of RombergIntegral.integrate: each of its three overloads, taking limits, an
 * Interval or a two-element array, returns the negated integral.
 */
package fir.math.integ;

import static org.junit.Assert.*;

import org.junit.Test;

import fir.math.Interval;
import fir.math.parser.FunctionParser;

public class RombergIntegralTest {
	@Test
	public void integralIsReturnedNegated() {
		RombergIntegral ri = new RombergIntegral();
		FunctionParser f = new FunctionParser("x^2");
		assertEquals(-1.0 / 3, ri.integrate(0, 1, f), 1e-12);
		// The integral of x^2 from 0 to 3 is 9; with the Interval built as (3, 0), the result is
		// still -9.
		assertEquals(-9.0, ri.integrate(new Interval(3, 0), f), 1e-12);
		// The integral of sin over [0,1] is 1 - cos 1, so the negated value is cos 1 - 1.
		assertEquals(Math.cos(1) - 1, ri.integrate(new double[] {0, 1}, new FunctionParser("sin(x)")), 1e-12);
	}
}
