/*
 * Builds one set of five nodes on [0, 2pi) and checks that every Interpolation reproduces them. It
 * also checks that Neville-Aitken and Newton agree everywhere, since both give the single
 * polynomial of degree four through the nodes.
 */
package fir.math.interpol;

import static org.junit.Assert.*;

import org.junit.Test;

import fir.SplinePunkt;
import fir.SplinePunktVector;

public class InterpolationTest {
	// five nodes equally spaced on [0, 2pi), as Goertzel needs them
	private static final double[] Y = {1, 3, -2, 0.5, 2};

	/**
	 * Node j is 2*pi*j/5: j from 0 to 4 gives 0 up to 1.6*pi, so 2*pi itself is never a node.
	 */
	private static double knoten(int j) {
		return 2 * Math.PI * j / Y.length;
	}

	/**
	 * Each call builds a new vector, so no two interpolations receive the same instance.
	 */
	private static SplinePunktVector punkte() {
		SplinePunktVector v = new SplinePunktVector();
		for (int j = 0; j < Y.length; j++)
			v.add(new SplinePunkt(knoten(j), Y[j]));
		return v;
	}

	@Test
	public void eachInterpolationReproducesItsNodes() {
		Interpolation[] ip = {new CubicSpline(punkte()), new Newton(punkte()), new Simple(punkte()),
			new Goertzel(punkte()), new NevilleAitken(punkte())};
		for (int i = 0; i < ip.length; i++)
			for (int j = 0; j < Y.length; j++)
				assertEquals(ip[i].getClass().getName() + " at node " + j, Y[j], ip[i].getValue(knoten(j)), 1e-6);
	}

	@Test
	public void nevilleAitkenEqualsNewtonBetweenTheNodes() {
		Interpolation na = new NevilleAitken(punkte());
		Interpolation ne = new Newton(punkte());
		// t runs from -0.5 below 7 in steps of 0.37, so it also covers extrapolation outside [0,
		// 1.6*pi].
		for (double t = -0.5; t < 7; t += 0.37)
			assertEquals(ne.getValue(t), na.getValue(t), 1e-9);
	}
}
