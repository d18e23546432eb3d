/*
 * Evaluates at t the polynomial through every stored point by the Neville-Aitken scheme,
 * rebuilding the tableau from the inherited point vector on each call, so setting points needs no
 * precomputation.
 */
package fir.math.interpol;

import fir.SplinePunktVector;

public class NevilleAitken
    extends Interpolation {

    /** Berechnet den y-Wert der Interpolation bei t nach Neville-Aitken */
    @Override
    public double getValue(double t) {
            double[] y = new double[s.size()];
            for (int j = 0; j < s.size(); j++)
                y[j] = s.getSP(j).y;

            // An empty point vector makes y[0] throw.
            for (int d = 1; d < s.size(); d++) {
                for (int j = 0; j < s.size() - d; j++) {
                    // After pass d, y[j] is the value at t through points j..j+d. For (0,1),(1,3)
                    // at t=0.5: (0.5·3 − (−0.5)·1)/1 = 2. Equal x values divide by zero.
                    y[j] = ((t - s.getSP(j).x) * y[j + 1] -
                            (t - s.getSP(j + d).x) * y[j]) /
                            (s.getSP(j + d).x - s.getSP(j).x);
                }
            }
            return y[0];
    }
    
    public NevilleAitken() {
        super();
    }
    
    public NevilleAitken(SplinePunktVector splinePunktVector) {
        super(splinePunktVector);
    }

}
