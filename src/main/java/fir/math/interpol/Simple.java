package fir.math.interpol;

import fir.SplinePunktVector;

/**
 * Lineare Interpolation zwischen Stuetzstellen  <BR>
 */
public class Simple
    extends Interpolation {

    //x-Vektor
    private double[] x = new double[0];
    //y-Vektor
    private double[] y = new double[0];
    //Anzahl der Punkte im Puntkvektor / der Stuetzstellen
    private int dim = 0;

    /** Setze SplinePunktVector */
    public void setDataVector(SplinePunktVector sDim) {
        this.s = sDim;
        spv2array();
    }

    /** Uebertraege vom sPunktVectory in double-Arrays */
    private final void spv2array() {
        this.dim = this.s.size();
        this.x = new double[this.dim];
        this.y = new double[this.dim];
        for (int i = 0; i < dim; i++) {
            this.x[i] = this.s.getSP(i).x;
            this.y[i] = this.s.getSP(i).y;
        }
    }

    /**
     * Führt eine einfache lineare Interpolation durch.
     */
    public double getValue(double t) {
        int sIntervall = 0;
        for (int j = 0; j < dim - 1; j++) {
            // t exactly at an inner node starts the interval to its right.
            if (x[j] <= t && t < x[j + 1]) {
                sIntervall = j;
            }
            // t beyond the last node extrapolates with the last segment.
            if (j == dim - 2 && x[j] < t) {
                sIntervall = j;
            }
        }
        // y fuer x ausrechnen
        double dx = x[sIntervall + 1] - x[sIntervall];
        double dy = y[sIntervall + 1] - y[sIntervall];
        double dt = t - x[sIntervall];
        double spann = dy / dx;

        //Steigungen ueber 5 werden ignoriert
        if (spann > 5) {
            spann = 0;
        }
        return y[sIntervall] + spann * dt;
    }
    
    public Simple() {
        super();
    }
    
    public Simple(SplinePunktVector dv1) {
        setDataVector(dv1);
    }
}
