/*
 * Editable spline canvas: the user adds, drags and deletes points with the mouse, and the curve
 * through them is drawn from iPol. Punkte holds the points in x order, and the editing paths go
 * through doSort, which rebuilds the vector, hands it to iPol and repaints. A popup menu and
 * showSplinePunktEd offer a dialog editor, reset and zoom. Box zoom from the base class is turned
 * off here.
 */
package fir.g2d.splines;

import fir.SplinePunkt;
import fir.SplinePunktVector;
import fir.g2d.PlotterCanvas;
import fir.math.interpol.CubicSpline;
import fir.math.interpol.Interpolation;
import fir.utils.DialogHandler;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Diese Klasse erzeugt eine Menge von Punkten und
 * zeichnet automatisch die Spline-Kurve durch diese..
 */
public class SplinePlotter extends PlotterCanvas implements DialogHandler {
	/**
	 * doSort replaces this with a new sorted vector, so a reference taken earlier does not see
	 * later edits.
	 */
	protected SplinePunktVector Punkte = new SplinePunktVector();
	public Interpolation iPol;
	
	/**
	 * Never shown; it serves as the owner Frame that the point dialog's constructor needs.
	 */
	private Frame f = new Frame();	
	/**
	 * Index into Punkte of the point being dragged, or -1 when none is.
	 */
	private int dragPunkt = -1;	

		// Menu & Zeug
		private PopupMenu popUp = new PopupMenu();
		private final void createMenu() {
			MenuItem mi;
				mi = new MenuItem("Edit...");
				mi.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						showSplinePunktEd();
					}
				}
				);				
				popUp.add(mi);			
				mi = new MenuItem("Reset");
				mi.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						clear();
					}
				});					
			popUp.add(mi);
			popUp.addSeparator();
			mi = new MenuItem("Zoom out");
			mi.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					ZoomOut();
				}
			}
			);
			popUp.add(mi);
			mi = new MenuItem("Zoom in");
			mi.addActionListener(new ActionListener()
			{
					public void actionPerformed(ActionEvent evt)
					{
						ZoomIn();
					}
			}
			);
			popUp.add(mi);		
			// The popup has to be added to the canvas before show can open it there.
			this.add(popUp);
		}
		
		// doSort hands the empty set on, so the observers of a SplineControl follow a Reset.
		public void clear() {Punkte.clear();	doSort();	}
		public void updateData(Object o) { 
			iPol.setDataVector(Punkte);	
			repaint();
		}
		public void paint(Graphics g) {
			super.paint(g);
			paintBox(g);
			paintSpline(g);
		}		
		private final void paintBox(Graphics g) {
			g.setColor(Color.black);
			// Three nested rectangles make a three-pixel black frame.
			g.drawRect(0, 0, this.getWidth(), this.getHeight());	
			g.drawRect(1, 1, this.getWidth()-2, this.getHeight()-2);	
			g.drawRect(2, 2, this.getWidth()-4, this.getHeight()-4);	
		}		
		private final void paintSpline(Graphics g) {
				g.setColor(Color.black);
				// The curve needs at least three points, while the red markers below are drawn for
				// any count.
				if(Punkte.size() > 2)	{
				int lastX = 0, lastY;
				lastY = Wert2Point(Y_WERT,this.iPol.getValue(Point2Wert(X_WERT, 0)));
				for(int x=0; x<=dimensions.width; x++)	{
					int Y = Wert2Point(Y_WERT,this.iPol.getValue(Point2Wert(X_WERT, x)));
					g.drawLine(lastX,lastY,x,Y);
					lastX=x;	lastY=Y;
				}}

				for(int ic=0; ic<Punkte.size(); ic++) {
					SplinePunkt p = Punkte.getSP(ic);
					g.setColor(Color.red);
					// Each marker is a 6-pixel circle centred on the point.
					g.fillOval(Wert2Point(X_WERT, p.x)-3, Wert2Point(Y_WERT, p.y)-3, 6, 6); 			
				}
		}
		/**
		 * Works on a copy: Punkte is empty until t is assigned, then iPol gets the sorted vector.
		 * Ties keep their earlier order.
		 */
		protected void doSort() {
				SplinePunktVector t = new SplinePunktVector();
				int u = 0;
					while(Punkte.size() > 0) {
						u = 0;
						for(int i=0; i<Punkte.size(); i++) {
							if(Punkte.getSP(i).x < Punkte.getSP(u).x) u=i;
						}
						t.add(Punkte.remove(u));
					}
					Punkte = t;
					this.iPol.setDataVector(Punkte);
					repaint();
		}
			
// public methods..
		public void showSplinePunktEd() {
			// The dialog edits the same vector. Because it is modal, setVisible returns only after
			// it closes, and doSort then re-sorts the edited points.
			SplinePunktEd spe = new SplinePunktEd(this.f);
			spe.setPunkte(Punkte);
			spe.setModal(true);
			spe.setVisible(true);
			doSort ();
		}

	public SplinePlotter() {
		setEnableBoxZoom (false);
		addMouseListener (new SplineMouse(this));
		addMouseMotionListener (new SplineMouseMotion(this));
		this.createMenu();
		// iPol starts with the initial empty vector; doSort later passes it each sorted one.
		this.iPol = new CubicSpline(this.Punkte);
	}
 
	static class SplineMouse extends MouseAdapter {
	private final SplinePlotter plotter;		
		public void mouseReleased(MouseEvent evt) {
			// Any button release ends a drag.
			plotter.dragPunkt = -1;
		}
		public void mousePressed(MouseEvent evt) {
			SplinePunkt p = new SplinePunkt();
			double X = plotter.Point2Wert(X_WERT, evt.getX());
			double Y = plotter.Point2Wert(Y_WERT, evt.getY());	
			// The right button opens the popup, but the press is still handled below, so a
			// right-click on a point also selects or deletes it.
			if((evt.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {				
				plotter.popUp.show(evt.getComponent(), evt.getX(), evt.getY());
			}	
			if(!evt.isControlDown()) {
				for(int i=0; i<plotter.Punkte.size(); i++) {
					// A point counts as hit when it lies within 0.1 world units of the pointer on
					// both axes, so the pixel tolerance shrinks as the view zooms out.
					if((Math.abs(plotter.Punkte.getSP(i).x - X) < 0.1) && (Math.abs(plotter.Punkte.getSP(i).y - Y) < 0.1)) {
						if(evt.isShiftDown()){
							// Only the first point found is deleted; doSort replaces Punkte.
							plotter.Punkte.remove(i);
							plotter.doSort();
							break;
						} else {
							// Without Shift the loop goes on, so when several points are in range
							// the last one found is dragged.
							plotter.dragPunkt = i;
						}
					}
				}
			} else {
				// Ctrl adds a point at the pointer position, and doSort puts it in its place by x.
				p.x = X;		p.y = Y;
				plotter.Punkte.add(p);
				plotter.doSort();
				plotter.repaint();
			}
		}  
		SplineMouse(SplinePlotter plotter) {
			this.plotter = plotter;
		}
	}
	static class SplineMouseMotion extends MouseMotionAdapter {
		private final SplinePlotter plotter;		
		public void mouseMoved(MouseEvent evt) {
			plotter.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			double X = plotter.Point2Wert(X_WERT, evt.getX());
			double Y = plotter.Point2Wert(Y_WERT, evt.getY());
			for(int i=0; i<plotter.Punkte.size(); i++) {
				// Any point within the same 0.1 tolerance used for picking switches to the hand
				// cursor.
				if((Math.abs(plotter.Punkte.getSP(i).x - X) < 0.1) && (Math.abs(plotter.Punkte.getSP(i).y - Y) < 0.1))  {
					plotter.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
			}
		}
		public void mouseDragged(MouseEvent evt) {
			if(plotter.dragPunkt >= 0) {
				// The point object is changed in place. doSort then re-sorts the vector, while
				// dragPunkt keeps the same index.
				plotter.Punkte.getSP(plotter.dragPunkt).x = plotter.Point2Wert(X_WERT, evt.getX());
				plotter.Punkte.getSP(plotter.dragPunkt).y = plotter.Point2Wert(Y_WERT, evt.getY());
	                        plotter.doSort();
				plotter.repaint();
			}
		}
		SplineMouseMotion(SplinePlotter plotter) {
			this.plotter = plotter;
		}	
	}	 
}
