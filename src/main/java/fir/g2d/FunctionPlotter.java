/*
 * Draws the graph of a Function over the canvas grid. paint lets the base class draw the
 * background, axes and coordinates, then samples f once per pixel column and joins the points with
 * black lines. Observer notifications and setExpressionString only trigger a repaint, so every
 * paint recomputes the curve from f.
 */
package fir.g2d;

import fir.math.Function;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Observable;
import java.util.Observer;

/**
 * Diese Klasse dient als Plotter f. eine Formel
 */
public class FunctionPlotter extends PlotterCanvas implements Observer {
	protected static Font Times16 = new Font("TimesRoman", Font.BOLD, 16);
	private boolean hasError = false;
	
	public Function f;
	
		public void setFunction(Function f) {
			this.f = f;
		}		
		public Function getFunction() {
			return f;
		}		
		private final void paintCurve(Graphics g) {
        
	    		boolean first = true;
        
			int lastX = 0, lastY = 0;
			g.setColor(Color.black);
			// Each column is turned into a world x, evaluated, and turned back into a pixel row.
			// The first column only records its point, because there is no earlier point to join
			// it to.
			for(int x=0; x<=dimensions.width-1; x++)	{
				double wert = Point2Wert(X_WERT,x);
        	    int y = Wert2Point(Y_WERT,f.getValue(wert));
	            if(!first)
  				g.drawLine(lastX,lastY,x,y);
				else {
					first = false;					
				}
			lastX=x;	lastY=y;
			}
		}
		public void paint(Graphics g) {
			super.paint(g);
			if(!hasError) 	paintCurve(g);	
		}		
		public void setExpressionString(String str) {			
  			repaint();
		}		
		public void update(Observable e, Object o) {
			repaint();
		}		
		
	public FunctionPlotter(Function f) {
		this.f = f;
	}
}
