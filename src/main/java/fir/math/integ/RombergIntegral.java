package fir.math.integ;

import fir.math.Function;
import fir.math.Interval;

/**
 * Berechnung des Integrals mit Hilfe der Romberg-Integration
 */
public class RombergIntegral  implements CommonIntegral {
	
    /**
     * Number of Romberg rows; the last trapezoid step uses 2^(N-1) = 512 subintervals, and N must
     * stay below the table size of 100.
     */
    private static int N = 10;
    
    /** {@inheritDoc} */
    public double integrate(double[] Bounds, Function F1) {
        return integrate(Bounds[0], Bounds[1], F1);
    }
    /** {@inheritDoc} */
    public double integrate(Interval Bounds, Function F1) {
        return integrate(Bounds.getLowerBound(), Bounds.getUpperBound(), F1);
    }
    /**
     * berechne Integral (mit negativem Vorzeichen)
     * @param a Untergrenze
     * @param b Obergrenze
     * @return Integral
     */
    public double integrate(double a, double b, Function F1) {
        //Temporary variables
        double sum;
        //2-D array
        double[][] R = new double[100][100];     
        int j, k, n, p;
        //First trapezoidal step
        R[1][1] = (b - a) * (F1.getValue(a) + F1.getValue(b)) / 2;

        for (n = 2; n <= N; n++) {
            //Approximation using the trapezoidal rule
            sum = 0;
            // Number of new midpoints in row n, e.g. n=3 gives 2^2/2 = 2 new points at odd
            // multiples of the step (b-a)/4.
            p = (int) (Math.pow(2, n-1) / 2);
            for (k = 1; k <= p; k++)
                sum = sum + F1.getValue(a + (2*k-1) * (b-a) / Math.pow(2, n-1));
            // Halving the previous trapezoid sum reuses all earlier function values, so each row
            // only evaluates the new midpoints.
            R[n][1] = R[n-1][1] / 2 + sum * (b-a) / Math.pow(2, n-1);

            //Romberg Iterative Rule
            p = 4;
            for (j=2; j <= n; j++) {
                // Richardson extrapolation: the divisor p-1 runs 3, 15, 63, ..., removing one more
                // error term per column.
                R[n][j] = R[n][j-1] + (R[n][j-1] - R[n-1][j-1]) / (p-1);
                p = 4 * p;
            }
        }//for n

        // The result is returned with its sign flipped, so callers receive the negative of the
        // integral from a to b.
        return -R[N][N];
    }
}
