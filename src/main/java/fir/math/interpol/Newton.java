package fir.math.interpol;

import fir.SplinePunktVector;

/** 
 * Berechnet Newton Interpolation<BR>
 */


public class Newton extends Interpolation {
    //x-Vektor
    private double[] x = new double[0];
    //y-Vektor, nach newton_schema die dividierten Differenzen
    private double[] y = new double[0];
    //Anzahl der Punkte im Puntkvektor / der Stuetzstellen
    private int dim = 0;

    /** {@inheritDoc} */
    public void setDataVector(SplinePunktVector sDim) {
        this.s = sDim;
        spv2array();
        newton_schema();
    }

    /** Uebertraege vom sPunktVectory in double-Arrays */
    private final void spv2array() {
        this.dim = this.s.size();
        this.x = new double[this.dim];
        this.y = new double[this.dim];
        for (int i = 0; i < dim; i++ ) {
            this.x[i] = this.s.getSP(i).x;
            this.y[i] = this.s.getSP(i).y;
        }
    }

    /** Fuehrt Newton aus*/
    private final void newton_schema() {
        for (int a=1; a < dim; a++) {
            for (int b=dim-1; b>=a; b--) {
                // Builds divided differences in place from the bottom up, so y[b-1] still holds
                // the previous order; equal x values divide by zero.
                y[b] = (y[b] - y[b-1]) / (x[b] - x[b-a]);
            }
        }
    }

    /**
     * berechnet den y-Wert der Interpolation bei t
     */
    public double getValue(double t1) {
        // Horner evaluation of the Newton form; an empty point vector causes an index error here.
        double ret = y[dim-1];
        for (int i = dim-2; i >= 0; i--) {
            ret =  ret*(t1-x[i]) + y[i];
        }
        return ret;
    }
    
    public Newton() {
        super();
    }
    
    public Newton(SplinePunktVector dv1) {
        setDataVector(dv1);
    }
}
