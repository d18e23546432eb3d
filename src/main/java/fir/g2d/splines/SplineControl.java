package fir.g2d.splines;

import fir.math.Function;

/**
 * Diese Klasse stellt eine kompletten Spline-Interpolations-Ed
 * mit Anbindungsmöglichkeit an ein Projekt zur Verf. (z.B. nutzt eine
 * Ddg die Daten als Kurvenverlauf, so muss mind. ein Observer angemeldet sein...)
 */
public class SplineControl extends SplinePlotter {
	
	public SplineControl.SplineFunktion sFunktion;
	
		/**
		 * Returns 0 while there are fewer than three points.
		 */
		public double getValue(double wert) {	
			if(Punkte.size() > 2) return iPol.getValue(wert);		
			else return 0.0; 
		}	
		/**
		 * Observers of sFunktion are notified after every re-sort.
		 */
		protected void doSort() {
			super.doSort();
			sFunktion.neuerPunkt();
		}		
		/**
		 * Sets the bounds and their widths XG and YG, from which paint computes Xrel and Yrel.
		 */
		public void setAnzeige(double _x1, double _x2, double _y1, double _y2) {
			X1 = _x1;
			X2 = _x2;
			Y1 = _y1;
			Y2 = _y2;
			XG = Math.abs(X2 - X1);
			YG = Math.abs(Y2 - Y1);
		}

        public SplineControl() {
	    	sFunktion = new SplineFunktion(this, this);

			setAnzeige(-0.5, 1.0, -1, 1);
		}

	/**
	 * Exposes the spline as a Function so observers can follow point changes.
	 */
	public static class SplineFunktion extends Function{
			private SplineControl Mutter;
			private final SplineControl owner;
				public double getValue(double d) { return Mutter.getValue(d); }
				public void neuerPunkt() {
					setChanged();
					notifyObservers();
				}									
		public SplineFunktion(SplineControl owner, SplineControl m) { this.owner = owner; Mutter = m; }
	}	
}
