package fir.math.interpol;

import fir.SplinePunktVector;

/** 
 *Berechnet Trigonometrische Interpolation mit Goertzel-Schema<BR>
 */
public class Goertzel extends Interpolation  {
    //Array von Koeffizienten der Fourierreihe
    private double[] koeff = new double[0];
    //x-Vektor
    private double[] x = new double[0];
    //y-Vektor
    private double[] y = new double[0];
    //Anzahl der Daten (muss ungerade sein)
    private int dim = 0;

    public void setDataVector(SplinePunktVector sDim) {
        this.s = sDim;
        spv2array();
        if (dim > 2){
            goertzel_schema();
        }
    }

    private final void spv2array() {
        // The Goertzel scheme needs an odd number of points, so with an even count the last point
        // is dropped.
        if (this.s.size() % 2 == 0) {
            this.dim = this.s.size()-1;
        }
        else {
            this.dim = this.s.size();
        }
        // An empty vector gives -1 here, so it is clamped to zero.
        if (this.dim<0) {
            this.dim = 0;
        }
        this.x = new double[this.dim];
        this.y = new double[this.dim];
        for (int i = 0; i < dim; i++ ) {
            this.x[i] = this.s.getSP(i).x;
            this.y[i] = this.s.getSP(i).y;
        }
    }
    /** Initialisiert ein Vektor mit dem Startwert m */
    private final double[] initVektor(int n, double init) {
        double[] b = new double[n];
        for (int i = 0; i < n; i++) {
            b[i] = init;
        }
        return b;
    }
    
    /** berechne die Koeffizienten des Gleichungssystems*/
    private final void goertzel_schema() {
        double pi = 3.14159265;
        double mult2pi = 0.0;
        double c1 =0.0;
        double s1 =0.0;
        this.koeff = initVektor(dim, 0.0);//koeffizienten vektor.
        double[] a = initVektor(dim+2, 0.0);//Vector fuer a_i
        int dimDiv = dim/2;
        for (int i = 0; i< dim; i++) {
            koeff[0]+=y[i];
        }
        // Constant term a0 is 2/dim times the sum of y, so getValue later uses a0/2, the mean.
        koeff[0] *= 2.0/dim;

        for (int k=1; k<=dimDiv; k++) {
            // The angle uses k*2*pi/dim, so the nodes are assumed equally spaced on [0, 2*pi[; the
            // x values are not used.
            mult2pi = 2*pi*k/dim;
            c1 = Math.cos(mult2pi);
            double mult2c1 = 2*c1;
            s1 = Math.sin(mult2pi);
            // Backward Goertzel recursion over the data; a[dim] and a[dim+1] stay zero as starting
            // values.
            for (int i= dim-1; i>0; i--) {
                a[i] = y[i] + mult2c1*a[i+1] - a[i+2];
            }
            
            //b_k berechnen
            koeff[2*k] = (y[0] + c1*a[1] - a[2]) * 2.0/dim;
            //a_k berechnen
            koeff[2*k-1] = s1*a[1] * 2.0/dim;
        }
    }

    /**
     * berechnet den y-Wert der trigonometrischen Interpolation bei t
     */
    public double getValue(double t) {
        if (dim > 2) {
            //Koeffizienten des Fourierreihe (a_i) fuer mal 2 initialisieren
            double[] a = initVektor(dim+2,0.0);
            //Mittelster Teil des Vektors
            int dimDiv = dim/2;
            //cos(t)
            double c1 = Math.cos(t);
            //2*cos(t)
            double mult2c1 = 2*c1;
            //sin(t)
            double s1 = Math.sin(t);

            //a_i berechnen
            for (int i= dimDiv; i>0; i--) {
                // Clenshaw-style recursion over the sine coefficients; the array is reused because
                // both passes start from zeros beyond dimDiv.
                a[i] = koeff[2*i-1] + mult2c1*a[i+1] - a[i+2];
            }
            double as1 = s1*a[1];
            //a_(dimDiv+2) = a_(dimDiv+1) = 0
            for (int i= dimDiv; i>0; i--) {
                // Second pass for the cosine coefficients; a[dimDiv+1] and a[dimDiv+2] are still
                // zero from the first pass.
                a[i] = koeff[2*i] + mult2c1*a[i+1] - a[i+2];
            }
            //Rueckgabe der Interpolation
            return koeff[0]/2 + c1*a[1]-a[2]+as1;
        } else {
            return 0.0;
        }
    }
    
   public Goertzel() {
      super();
   }
   
   public Goertzel(SplinePunktVector dv1) {
       setDataVector(dv1);
   }

}
