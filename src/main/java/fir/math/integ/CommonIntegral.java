package fir.math.integ;

import fir.math.Function;
import fir.math.Interval;

/**
 * Interface fuer Integrationsmethoden
 */
public interface CommonIntegral {
    /** Integral berechen */
    public double integrate(double lowerBound, double upperBound,
                            Function f);
    /** Integral berechnen */
    public double integrate(double[] bounds, Function f);
    /** Integral berechnen */
    public double integrate(Interval interval, Function f);
}
