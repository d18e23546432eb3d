/*
 * Draws one extra curve for each registered Interpolation on top of the inherited single spline,
 * all from the same point set Punkte. updateData hands the points to each interpolation and then
 * to the inherited spline. paint adds the extra curves after the base drawing, cycling through
 * blue, green and red.
 */
package fir.g2d.splines;

import fir.SplinePunktVector;
import fir.math.Function;
import fir.math.interpol.Interpolation;
import fir.utils.DialogHandler;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Erstellt mit einer Menge von Punkten
 * eine Menge von Interpolationen..
 */
public class MultipleSplinePlotter extends SplinePlotter implements DialogHandler {
	private static Color [] cols = new Color[] {Color.blue, Color.green, Color.red};	
	
	protected Vector someFunctions = new Vector();
		public void updateData(Object o) {
			for(Enumeration e = someFunctions.elements(); e.hasMoreElements();)
				((Interpolation)e.nextElement()).setDataVector(Punkte);
			// The inherited spline, which SplinePlotter draws too, takes the points as well.
			super.updateData(o);
		}	
		public void addInterpolation(Interpolation iPol) {
			someFunctions.addElement(iPol);
		}		
		public void removeInterpolation(Interpolation iPol) {
			someFunctions.removeElement(iPol);
		}		
		public void paint(Graphics g) {
			super.paint(g);
			paintSpline(g);
		}		
		private final void paintSpline(Graphics g) {
  				int ciCount = 0;
  				// The extra curves need more than two points; with fewer, only the base drawing
  				// remains.
  				if(Punkte.size() > 2)	{
				Function f;
				for(Enumeration e = someFunctions.elements(); e.hasMoreElements();) {
					// Farben wiederholen sich bei mehr Interpolationen als Farben
					g.setColor(cols[ciCount++ % cols.length]);
					f = (Interpolation) e.nextElement();
				int lastX = 0, lastY;
				// The start point is taken at column 0, so the loop's first drawLine has zero
				// length.
				lastY = Wert2Point(Y_WERT,f.getValue(Point2Wert(X_WERT, 0)));
				for(int x=0; x<=dimensions.width; x++)	{
					int Y = Wert2Point(Y_WERT,f.getValue(Point2Wert(X_WERT, x)));

					g.drawLine(lastX,lastY,x,Y);

					lastX=x;	lastY=Y;
				}}
			}
		}
		/**
		 * Selection sort by x: each pass moves the leftmost remaining point into t, taking the
		 * first one on ties. updateData then passes the sorted vector to every interpolation and
		 * to the inherited spline.
		 */
		protected void doSort() {
			SplinePunktVector t = new SplinePunktVector();
				int u = 0;
					while(Punkte.size() > 0) {
						u = 0;
						for(int i=0; i<Punkte.size(); i++)
							if(Punkte.getSP(i).x < Punkte.getSP(u).x) u=i;

						t.add(Punkte.remove(u));
					}
					Punkte = t;
					updateData(null);
		}		
}
