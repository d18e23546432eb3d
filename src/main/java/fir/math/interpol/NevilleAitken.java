package fir.math.interpol;

import fir.SplinePunktVector;

/**
 * Evaluates the interpolating polynomial directly from the stored points on each call, without
 * caching.
 */
public class NevilleAitken
    extends Interpolation {

    /** Berechnet den y-Wert der Interpolation bei t nach Neville-Aitken */
    @Override
    public double getValue(double t) {
            double[] y = new double[s.size()];

            // An empty point vector makes y[0] throw; a single point leaves y[0] at 0.
            for (int d = 1; d < s.size(); d++) {
                for (int j = 0; j < s.size() - d; j++) {
                    y[j] = ((t - s.getSP(j).x) * s.getSP(j + 1).y -
                            (t - s.getSP(j + d).x) * s.getSP(j).y) /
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
