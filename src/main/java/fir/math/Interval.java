package fir.math;

import fir.utils.Logger;
import fir.utils.Util;

/**
 * Kapselt ein in der Regel offenes Intervall]a,b[
 * Es kann die Untergrenze a und die Obergrenze b gesetzt werden
 * Wenn a nicht kleiner als b ist, werden die Grenzen vertauscht
 */
public class Interval {
    /** a */
    private double lBound;
    /** b */
    private double uBound;
    /** Untergrenze */
    public double getLowerBound() {
        return this.lBound;
    }
    /** Obergrenze */
    public double getUpperBound() {
        return this.uBound;
    }
    /** Bounds als Array */
    public double[] getBounds() {
        return new double[] {lBound, uBound};
    }
    /** Setzen Bounds */
    public void setBounds(double[] newBounds) {
        // Only the first two entries are read; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        setBounds(newBounds[0], newBounds[1]);
    }
    /** Setzen Bounds */
    public void setBounds(double newLBound, double newUBound) {
    	// The bounds are stored so that lBound is never greater than uBound; equal values are kept
    	// as given, so a degenerate interval [a,a] is possible.
    	Logger.debugMsg("Interval", "Setting bounds to ["+newLBound+","+newUBound+"]");
        if (newLBound < newUBound) {
            this.lBound = newLBound;
            this.uBound = newUBound;
        } else {
            this.uBound = newLBound;
            this.lBound = newUBound;
        }
    }
    public String toString() {
        // Both bounds are printed with two decimals, so the text can hide small differences.
        return "[ " + Util.doubleToString(this.lBound, 2) +
               " , " + Util.doubleToString(this.uBound, 2) +
               " ]";
    }
    /**
     * Constructor
     * @param newLBound Untergrenze a
     * @param newUBound Obergrenze b
     */
    public Interval(double newLBound, double newUBound) {
        super();
        setBounds(newLBound, newUBound);
    }

    /**
     * Constructor
     * @param bounds Double-Array mit zwei Werten, a und b
     */
    public Interval(double[] bounds) {
        super();
        setBounds(bounds[0], bounds[1]);
    }

}
