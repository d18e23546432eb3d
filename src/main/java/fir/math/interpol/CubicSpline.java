package fir.math.interpol;

import fir.SplinePunktVector;

/**
 * Berechnet ein kubische Spline Interpolation
 */
public class CubicSpline extends Interpolation {

     /** Momente */
     private double[] momente = new double[0];     
     /** x-Werte */
     private double[] x = new double[0];
     /** y-Werte */
     private double[] y = new double[0];
     /** Anzahl der Punkte */
     private int dim;

     /** {@inheritDoc} */
     @Override
     public void setDataVector(SplinePunktVector dv) {
         this.s = dv;
         spv2array();
         // Fewer than three points clear the moments, so getValue returns 0 as before any data.
         momente = new double[0];
         if (this.s.size() > 2){
            spline();
         }
     }

     /** Bestimmt den Funktionswert f(t) */
     public double getValue(double t) {
        if (momente.length > 0) {
            return evalSpline(t);
        } else {
            return 0.0;
        }
     }

     /** Uebertragen von SPunktVector nach Array */
     private final void spv2array() {
         dim = this.s.size();
         this.x = new double[dim];
         this.y = new double[dim];
         for (int i = 0; i < dim; i++ ) {
             this.x[i] = this.s.getSP(i).x;
             this.y[i] = this.s.getSP(i).y;
         }
     }
     
     /** Berechne cubic splines */
     private final double[] spline() {
         // Only the inner points get unknown moments; the natural spline fixes the second
         // derivative to zero at both ends.
         int n = dim - 2;
         momente = initVektor(n, 0.0);

         double[][] T = createSplineMatrix(this.x, n);

         double[] b = createRHS(this.x, this.y, n);

         momente = solveSpline(T, b, n);
         return momente;
     }

     /**
      * Erstellt die tridiagonale Matrix des Gleichungssystems
      * @param x x-Werte
      * @param n Anzahl der inneren Stuetzstellen
      * @return Matrix mit drei Spalten (unter-, Haupt- und Oberdiagonale)
      */
     private final double[][] createSplineMatrix(double[] x, int n) {
         double[][] tabelle = new double[n][3];

         for (int i = 0; i < n; i++) {
            tabelle[i][1] = 2;
         }

         for (int i = 1; i < n; i++) {
             // Sub- and super-diagonal weights of the tridiagonal system; x must be strictly
             // increasing, otherwise a division by zero or negative weights occur.
             tabelle[i][0] = (x[i+1] - x[i]) / (x[i+2] - x[i]);
             tabelle[i-1][2] = (x[i+1] - x[i]) / (x[i+1] - x[i-1]);
         }
         return tabelle;
     }

     /** Initialisiert ein Vektor mit dem Startwert m */
     private final double[] initVektor(int n, double init) {
        double[] b = new double[n];
        for (int i = 0; i < n; i++) {
            b[i] = init;
        }
        return b;
     }

     /**
      * Bestimme die rechte Seite des Gleichungssystems
      * @param x x-Werte
      * @param y y-Werte
      * @param n Anzahl der Werte
      * @return rechte Seite des Gleichungssystems
      */
     private final double[] createRHS(double[] x, double[] y, int n) {
       double[] rhs = initVektor(n, 0.0);

       for (int i = 0; i < n; i++) {
           // Second divided difference times 6; it forms the right side for the moment equations
           // at inner point i+1.
           rhs[i] = 6 * ((y[i+2] - y[i+1]) / (x[i+2] - x[i+1])
                         - (y[i+1] - y[i]) / (x[i+1] - x[i])) / (x[i+2] - x[i]);
       }

       return rhs;
     }

     /**
      * Loest das Gleichungssystem
      * @param tabelle Tabelle in der das Gleichungssystem tabellarisch gegeben ist
      * @param rhs Rechte Seite
      * @param n Anzahl der Gleichungen
      * @return the Vektor mit der Loesung des Gleichungssystems
      */
     private final double[] solveSpline(double[][] tabelle, double[] rhs, int n) {
         // Thomas algorithm without pivoting; it works here because the diagonal 2 dominates the
         // off-diagonal weights, which are below 1 for increasing x.
         double[] s = initVektor(n, 0.0);

         //forward substitution
         for (int i = 0; i < n-1; i++) {
            // Overwrites tabelle and rhs in place, so both arrays are no longer usable after
            // solving.
            double l = tabelle[i+1][0] / tabelle[i][1];
            tabelle[i + 1][1] -= tabelle[i][2] * l;
            rhs[i + 1] -= rhs[i] * l;
         }
         //back substitution
         s[n - 1] = rhs[n - 1] / tabelle[n-1][1];
         for (int i = n - 2; i >= 0; i--) {
            s[i] = rhs[i] - tabelle[i][2] * s[i + 1];
            s[i] /= tabelle[i][1];
         }

         return s;
     }

     /** Berechnet den entsprechenden y-Wert des cubic splines */
     private final double evalSpline(double t) {
         //Buffer vector s with the second derivatives
         double[] moments = initVektor(dim, 0.0);
         // Pads the moments with zeros at both ends so that index i matches the data point x[i].
         for (int i = 1; i < dim - 1; i++){
             moments[i] = this.momente[i - 1];
         }

         //Suche in welchem Interval t liegt und bestimme t_l
         int sIntervall = whichInterval(this.x, t, dim);
         // t left of x[0] is extrapolated with the first cubic piece.
         if (sIntervall < 0) {
             sIntervall = 0;
         }
         double s = t - this.x[sIntervall];
         double h = this.x[sIntervall + 1] - this.x[sIntervall];
         //Berechne Ergebnis
         double ret = this.y[sIntervall] + s
                * ((this.y[sIntervall + 1] - this.y[sIntervall]) / h
                   - moments[sIntervall] * h / 3 - moments[sIntervall + 1] * h / 6 + s
                         * (moments[sIntervall] / 2 + s
                            * (moments[sIntervall + 1] - moments[sIntervall])
                         / (6 * h)));
         return ret;
     }
     
     
     /**
      * Returns piece i as a nested Horner-style formula in text form; i must lie in 0..dim-2.
      */
     public String getCubicFunction(int i) {
         double[] moments = initVektor(dim, 0.0);
         for (int j = 1; j < dim - 1; j++){
             moments[j] = this.momente[j - 1];
         }
         double h = this.x[i + 1] - this.x[i];
         double s = (this.y[i + 1] - this.y[i])/h 
                        - moments[i]*h/3 - moments[i+1]*h/6;
         double b = (moments[i+1] - moments[i])/(6*h);
         String xi = "(x-"+this.x[i]+")";
         return this.y[i] + "+" + xi + "*(" + s + "+" + xi + "*(" + 
                moments[i] + "/2+" + xi + "*(" + b + ")))";
     }

     /** Suche das Intervall in dem t liegt */
     private final int whichInterval(double[] t, double xch, int lng) {
           int sIntervall = -1;
           // Stops at lng-2 at most, so t right of the last point is extrapolated with the last
           // piece.
           for(; t[sIntervall + 1] <= xch && sIntervall < lng - 2; sIntervall++);
           return sIntervall;
     }
     
     public CubicSpline() {
         super();
     }
     
     public CubicSpline(SplinePunktVector splinePunktVector) {
         setDataVector(splinePunktVector);
     }    
}
