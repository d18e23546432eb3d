/*
 * Draws a plotting area on a canvas with four buttons beneath it, and keeps a public
 * CoordsConverter that maps a world rectangle onto the canvas pixels. A subclass builds its own
 * AGraphCanvas and passes it to initPanel, which attaches the mouse listeners and lays out the
 * canvas. Each method that uses canvas needs that call first. The zoom buttons only arm a flag,
 * and the next click on the canvas rebuilds the bounds around the clicked point. The Bounds button
 * opens a single reused frame whose fields edit the converter, and applet parameters can set the
 * same six values by name.
 */
package prisara.shared;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public abstract class AGraphPanel extends Panel 
						implements MouseListener, ActionListener, MouseMotionListener {
	/**
	 * These sizes are used only to build the converter. The canvas gets its size separately, so
	 * both must match for the bounds to fill the canvas exactly.
	 */
	protected final int HEIGHT=300;
	protected final int WIDTH=300;
	protected AGraphCanvas canvas;
	Button zoomInButton = new Button("Zoom In");
	Button zoomOutButton = new Button("Zoom Out");
	Button mouseButton = new Button("Mouse");
	Button windowButton = new Button("Bounds");
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints gridcon = new GridBagConstraints();

    /**
     * The zoom flags are set by the buttons and cleared by the next click. mouseTracking is
     * flipped by each press of the Mouse button.
     */
    public boolean zoomingIn,zoomingOut,mouseTracking;
	public CoordsConverter c;
	protected WindowPanel display;

	public AGraphPanel() {
		super();
		// The argument order is height then width, as the CoordsConverter constructor expects. The
		// window starts at -10 to 10 on both axes, with tick spacing 1.
		c = new CoordsConverter(HEIGHT,WIDTH,-10,10,-10,10);
		mouseTracking = false;
		zoomingOut = false;
		zoomingIn = false;
		zoomInButton.addActionListener(this);
		zoomOutButton.addActionListener(this);
		mouseButton.addActionListener(this);
		windowButton.addActionListener(this);
		}
	
	/**
	 * The canvas takes row 0 across five columns. The four buttons fill columns 0 to 3 of row 1,
	 * because gridx keeps counting from the canvas column.
	 */
	protected void initPanel(AGraphCanvas ac) {
		canvas = ac;
		canvas.addMouseListener(this);
		canvas.addMouseMotionListener(this);		
		
		setLayout(gridbag);
		gridcon.gridy=0;
		gridcon.gridx=0;
		gridcon.gridwidth = 5;
		gridbag.setConstraints(canvas, gridcon);
		add(canvas);
		gridcon.gridwidth = 1;

		gridcon.gridy++;
		gridbag.setConstraints(zoomInButton, gridcon);
		add(zoomInButton);
		
		gridcon.gridx++;
		gridbag.setConstraints(zoomOutButton, gridcon);
		add(zoomOutButton);
		
		gridcon.gridx++;
		gridbag.setConstraints(mouseButton, gridcon);
		add(mouseButton);
		
		gridcon.gridx++;
		gridbag.setConstraints(windowButton, gridcon);
		add(windowButton);
		}
	
	/**
	 * Only the canvas is repainted, since it draws everything that depends on the bounds.
	 */
	public void repaint() {
		canvas.repaint();
		}
	
	protected static abstract class AGraphCanvas extends Canvas {
		Dimension size;
		private final AGraphPanel owner;
		
		public AGraphCanvas(AGraphPanel o, int wd, int ht) {
			super();
			owner = o;
			size = new Dimension(wd,ht);
			}
			
		public Dimension getPreferredSize()
		    { return getMinimumSize(); }
	        
    	public Dimension getMinimumSize()
    	    { return size; }
		/**
		 * Both axes pass through the pixel of the origin and run from the xmin/ymin corner to the
		 * xmax/ymax corner. Ticks step outward from zero and stop before the bounds. With delx 1
		 * and xmax 10, ticks fall at 1 through 9.
		 */
		public void drawAxes(Graphics g) {
			double step = 0;
			Point p;
			
			// x-axis
			p = owner.c.coordsToPixels(owner.c.xmin, owner.c.ymin);
			Point px0  	  = owner.c.coordsToPixels(0,0);
			Point pxlimit = owner.c.coordsToPixels(owner.c.xmax, owner.c.ymax);
			g.drawLine(p.x, px0.y, pxlimit.x, px0.y);
			
			// y-axis
			g.drawLine(px0.x, p.y, px0.x, pxlimit.y);
			
			// x-axis tic marks; a step that is not positive gives none
			for (step = owner.c.delx; step > 0 && step < owner.c.xmax; step += owner.c.delx) {
				int px = owner.c.coordsToPixels(step,0).x;
				g.drawLine(px,px0.y-3,px,px0.y+3);
				}
			for (step = -owner.c.delx; step < 0 && step > owner.c.xmin; step -= owner.c.delx) {
				int px = owner.c.coordsToPixels(step,0).x;
				g.drawLine(px,px0.y-3,px,px0.y+3);
				}
				
			// y-axis tic marks
			for (step=owner.c.dely; step > 0 && step < owner.c.ymax; step += owner.c.dely) {
				int py = owner.c.coordsToPixels(0,step).y;
				g.drawLine(px0.x-3,py,px0.x+3,py);
				}
			for (step=-owner.c.dely; step < 0 && step > owner.c.ymin; step -= owner.c.dely) {
				int py = owner.c.coordsToPixels(0, step).y;
				g.drawLine(px0.x-3,py,px0.x+3,py);
				}
		  	}

		protected abstract void drawFigure(Graphics g);
		/**
		 * The axes are drawn first so the figure is painted over them.
		 */
		public void paint(Graphics g) {
		    drawAxes(g);
		    drawFigure(g);
		}

		/**
		 * The pixel is turned back into world coordinates and written into a 100 by 20 box at the
		 * top left, which is cleared first. Each number is cut to its first ten characters, so
		 * 3.14159265358 shows as 3.14159265. Shorter strings make substring throw, and the catch
		 * then uses them whole.
		 */
		public void showCoords(int px, int py) {
			DoublePair xy = owner.c.pixelsToCoords(px,py);
			String xStr;
			Graphics g = getGraphics();
			g.clearRect(0,0,100,20);
			try { 
				xStr = String.valueOf(xy.x).substring(0,10);
				}
				catch (StringIndexOutOfBoundsException se) {
					xStr = String.valueOf(xy.x);
					}
			g.drawString("x= "+xStr,0,10);
			String yStr;
			try { 
				yStr = String.valueOf(xy.y).substring(0,10);
				}
				catch (StringIndexOutOfBoundsException se) {
					yStr = String.valueOf(xy.y);
					}
			g.drawString("y= "+yStr,0,20);
			g.dispose();
			}
			
		public void clearCoords() {
			Graphics g = getGraphics();
			g.clearRect(0,0,100,20);
			g.dispose();
			}
		}
	
	/**
	 * Zoom in centres a window on the clicked point at half the old range, so a 20-wide range
	 * becomes 10. Zoom out keeps the old range as the half-width, so 20 becomes 40. Tick spacing
	 * is kept. Every click resets the cursor and both flags, even when no zoom was armed.
	 */
	public void mouseClicked(MouseEvent e) {
		DoublePair xy;
		double xRange,yRange;

	   	if (zoomingIn) {
    		xy = c.pixelsToCoords(e.getX(), e.getY());
			xRange=(c.xmax-c.xmin); yRange=(c.ymax-c.ymin); 
			c.setCoords(xy.x-xRange/4, xy.x+xRange/4, xy.y-yRange/4, xy.y+yRange/4);
			canvas.repaint();
        	}
        else if (zoomingOut) {
    		xy = c.pixelsToCoords(e.getX(), e.getY());
			xRange=(c.xmax-c.xmin); yRange=(c.ymax-c.ymin); 
			c.setCoords(xy.x-xRange, xy.x+xRange, xy.y-yRange, xy.y+yRange);
			canvas.repaint();
        	}
		canvas.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		zoomingOut = false;
		zoomingIn = false;
	 	}
	
	public void mouseEntered(MouseEvent e) {}
	
	public void mouseExited(MouseEvent e) {
		if (mouseTracking)
			canvas.clearCoords();
		}
	
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseDragged(MouseEvent e) {}
	
	public void mouseMoved(MouseEvent e) {
		if (mouseTracking) {
			canvas.showCoords(e.getX(), e.getY());
			}
		}

	/**
	 * One frame is created on first use and kept; its show override reloads the fields from the
	 * converter each time.
	 */
	protected void doWindow() {
		if (display==null)
			display = new WindowPanel(this);
		display.setSize(250,300);
		display.show();
		}
			
	/**
	 * The hint is drawn straight onto the canvas and is not redrawn by paint. If both zoom buttons
	 * are pressed before a click, mouseClicked checks zoomingIn first.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == zoomInButton) {
			zoomingIn = true;
			canvas.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
			canvas.getGraphics().drawString("click on graph to focus zoom", 0, 295);
			}
		else if (e.getSource() == zoomOutButton) {
			zoomingOut = true;
			canvas.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
			canvas.getGraphics().drawString("click on graph to focus zoom", 0, 295);
			}
		else if (e.getSource() == mouseButton) {
			mouseTracking = !mouseTracking;
			}
		else if (e.getSource() == windowButton) 
			doWindow();
		}
		
	// ===================================================================
	//       Window Panel
	// ===================================================================  
	private static class WindowPanel extends Frame 
							implements ActionListener, WindowListener {
		InputSet xminField,xmaxField,delxField;
		InputSet yminField,ymaxField,delyField;
		GridBagLayout gridbag;
		GridBagConstraints gridcon;
		Button squareButton, stdButton, okButton, cancelButton;
		private final AGraphPanel owner;
	
		/**
		 * Each field starts out filled from the current converter values. Double.toString gives
		 * the text that the OK handler parses back.
		 */
		public WindowPanel(final AGraphPanel o) {
			super();
			owner = o;
			xminField = new InputSet("@ix@_m@_i@_n= ",12);
			xmaxField = new InputSet("@ix@_m@_a@_x= ",12);
			delxField = new InputSet("del@_@ix= ",12);
			yminField = new InputSet("@iy@_m@_i@_n= ",12);
			ymaxField = new InputSet("@iy@_m@_a@_x= ",12);
			delyField = new InputSet("del@_@iy= ",12);
			gridbag = new GridBagLayout();
			gridcon = new GridBagConstraints();
			squareButton = new Button("Square");
			stdButton = new Button("Std");
			okButton = new Button("OK");
			cancelButton = new Button("Cancel");
	
			setLayout(gridbag);
			gridcon.gridy=0;
			gridcon.gridx=0;
			gridcon.gridwidth = 5;
			gridbag.setConstraints(xminField, gridcon);
			xminField.setInputText(Double.toString(o.c.xmin));
			xminField.select(0,0);
			add(xminField);
			gridcon.gridy++;
			gridbag.setConstraints(xmaxField, gridcon);
			xmaxField.setInputText(Double.toString(o.c.xmax));
			xmaxField.select(0,0);
			add(xmaxField);
			gridcon.gridy++;
			gridbag.setConstraints(delxField, gridcon);
			delxField.setInputText(Double.toString(o.c.delx));
			delxField.select(0,0);
			add(delxField);
			gridcon.gridy++;
			gridbag.setConstraints(yminField, gridcon);
			yminField.setInputText(Double.toString(o.c.ymin));
			yminField.select(0,0);
			add(yminField);
			gridcon.gridy++;
			gridbag.setConstraints(ymaxField, gridcon);
			ymaxField.setInputText(Double.toString(o.c.ymax));
			ymaxField.select(0,0);
			add(ymaxField);
			gridcon.gridy++;
			gridbag.setConstraints(delyField, gridcon);
			delyField.setInputText(Double.toString(o.c.dely));
			delyField.select(0,0);
			add(delyField);
			
			gridcon.gridy++;
			// The four buttons take one column each on the row below the six field rows.
			gridcon.gridwidth = 1;
			gridbag.setConstraints(squareButton, gridcon);
			add(squareButton);
			squareButton.addActionListener(this);
			gridcon.gridx++;
			gridbag.setConstraints(stdButton, gridcon);
			add(stdButton);
			stdButton.addActionListener(this);
			gridcon.gridx++;
			gridbag.setConstraints(okButton, gridcon);
			add(okButton);
			okButton.addActionListener(this);
			gridcon.gridx++;
			gridbag.setConstraints(cancelButton, gridcon);
			add(cancelButton);
			cancelButton.addActionListener(this);
			
			this.addWindowListener(this);
			}
	
		public void setInputFields(double xmin, double xmax, double delx,
								double ymin, double ymax, double dely) {
			xminField.setInputText(Double.toString(xmin));
			xminField.select(0,0);
			xmaxField.setInputText(Double.toString(xmax));
			xmaxField.select(0,0);
			delxField.setInputText(Double.toString(delx));
			delxField.select(0,0);
			yminField.setInputText(Double.toString(ymin));
			yminField.select(0,0);
			ymaxField.setInputText(Double.toString(ymax));
			ymaxField.select(0,0);
			delyField.setInputText(Double.toString(dely));
			delyField.select(0,0);
			}
			
		/**
		 * The bounds are set before the deltas; setCoords recomputes the scale, and the repaint
		 * then shows both changes.
		 */
		private void setWindow(double xmin, double xmax, double delx,
								double ymin, double ymax, double dely) {
			owner.c.setCoords(xmin, xmax, ymin, ymax);
			owner.c.setDeltas(delx, dely);
			owner.canvas.repaint();
			}
	
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == squareButton) {
				// The pixel offsets of one step from the left and top edges give the on-screen
				// step lengths. With x from -20 to 20, y from -10 to 10 and steps of 1, the
				// lengths are 8 and 15. The y half-range then becomes 15*20/8/2 = 18.75 around the
				// same centre. Equal lengths leave the bounds unchanged.
				Point pix = owner.c.coordsToPixels(owner.c.xmin+owner.c.delx, owner.c.ymax-owner.c.dely);
				pix.x = Math.abs(pix.x);
				pix.y = Math.abs(pix.y);
				// The axis whose step is shorter on screen gets its bounds widened about their centre
				// by the ratio of the two lengths, so one unit spans the same pixels on both axes.
				double mid, half;
				if (pix.x < pix.y) {
					mid = (owner.c.ymin+owner.c.ymax)/2;
					half = pix.y*(owner.c.ymax-owner.c.ymin)/pix.x/2;
					owner.c.setCoords(owner.c.xmin, owner.c.xmax, mid-half, mid+half);
					}
				else if (pix.y < pix.x) {
					mid = (owner.c.xmin+owner.c.xmax)/2;
					half = pix.x*(owner.c.xmax-owner.c.xmin)/pix.y/2;
					owner.c.setCoords(mid-half, mid+half, owner.c.ymin, owner.c.ymax);
					}
				owner.canvas.repaint();
				setInputFields(owner.c.xmin, owner.c.xmax, owner.c.delx,
								owner.c.ymin, owner.c.ymax, owner.c.dely);
				}
			else if (e.getSource() == stdButton) {
				setWindow(-10.,10.,1.,-10.,10.,1.);
				setInputFields(-10.,10.,1.,-10.,10.,1.);
				}
			else if (e.getSource() == okButton) {
				setWindow(Double.valueOf(xminField.getInput()).doubleValue(),
						Double.valueOf(xmaxField.getInput()).doubleValue(),
						Double.valueOf(delxField.getInput()).doubleValue(),
						Double.valueOf(yminField.getInput()).doubleValue(),
						Double.valueOf(ymaxField.getInput()).doubleValue(),
						Double.valueOf(delyField.getInput()).doubleValue());
				dispose();
				}
			else if (e.getSource() == cancelButton)
				dispose();
			}
	
		private void initValues() {
			setInputFields(owner.c.xmin, owner.c.xmax, owner.c.delx,
							owner.c.ymin, owner.c.ymax, owner.c.dely);
			}
			
		/**
		 * Reloading here drops edits left in the fields when the frame was last cancelled or
		 * closed.
		 */
		public void show() {
			initValues();
			super.show();
			}
	
		public void windowActivated(java.awt.event.WindowEvent e) {}
		public void windowClosed(java.awt.event.WindowEvent e) {}
		/**
		 * Closing the window behaves like Cancel and applies nothing.
		 */
		public void windowClosing(java.awt.event.WindowEvent e) {
			dispose();
			}
		public void windowDeactivated(java.awt.event.WindowEvent e) {}
		public void windowDeiconified(java.awt.event.WindowEvent e) {}
		public void windowIconified(java.awt.event.WindowEvent e) {}
		public void windowOpened(java.awt.event.WindowEvent e) {}
		}

	// =====================================================================
	//     utilities
	// =====================================================================
	public class CoordsConverter {
		public double xmin,xmax,delx,ymin,ymax,dely;
    	int ht,wd;
		private double xsc,ysc;
	
		public CoordsConverter(int ht, int wd, double xmin, double xmax, 
								double ymin, double ymax) {
			this.ht = ht;
			this.wd = wd;
			this.xmin = xmin;
			this.xmax = xmax;
			this.ymin = ymin;
			this.ymax = ymax;
			setScale();
			dely = delx = 1;
			}
	
		private void setScale() {
			// With 300 pixels over a range of 20 the scale is 15. Equal min and max give an
			// infinite scale, because double division by zero does not throw.
			xsc = wd/(xmax - xmin);
			ysc = ht/(ymax - ymin);
			}
	
		public void setPixels(int h,int w) {
			ht = h;
			wd = w;
			setScale();
			}
	
		public void setCoords(double xmin1, double xmax1, double ymin1, double ymax1) {
			xmin=xmin1;
			xmax=xmax1;
			ymin=ymin1;
			ymax=ymax1;
			setScale();
			}

		/**
		 * The deltas only space the tick marks, so the scale does not need recomputing.
		 */
		public void setDeltas(double x, double y) {
			delx=x;
			dely=y;
			}

		public Point coordsToPixels(double x, double y) {
			return coordsToPixels(new DoublePair(x,y));
			}
		/**
		 * Pixel rows grow downward, so ymax maps to row 0. With the default window, (0,0) maps to
		 * (150,150) and (10,10) to (300,0).
		 */
		public Point coordsToPixels(DoublePair coords) {
			int px = (int)Math.round(xsc*(coords.x - xmin));
			int py = (int)Math.round(ysc*(ymax - coords.y));
			return new Point(px, py);
			}
	
		public DoublePair pixelsToCoords(int i, int j) {
			return pixelsToCoords(new Point(i,j));
			}
		/**
		 * This is the inverse with no rounding: pixel (75,75) in the default window gives (-5,5).
		 */
		public DoublePair pixelsToCoords(Point p) {
			double x = p.x/xsc + xmin;
			double y = ymax - p.y/ysc;
			return new DoublePair(x,y);
			}
		}

	// =====================================================================
	//     parameters and defaults
	// =====================================================================
	// Names of the window bounds, also used as applet parameter names
	protected String[] fieldNames = {"xmin","xmax","delx","ymin","ymax","dely"};
	public void setField(String fieldToBeSet, String valueString) {
		// This routine updates the CoordConverter from a single
		// text field.  The argument fieldToBeSet contains one of the six
		// possible fields {"xmin","xmax",...}.  valueString has the text 
		// value.  Note that we copy the old value out of the CoordConverter,
		// set the new part, then set both max and min, and then both
		// delx and dely.
		// If there is no match, index remains set to its initial value of -1.
		double xmin = c.xmin;
		double xmax = c.xmax;
		double delx = c.delx;
		double ymin = c.ymin;
		double ymax = c.ymax;
		double dely = c.dely;	
		double value = 0;
		int index = -1;
		for (int i=0; i<fieldNames.length; i++) 
			if (fieldToBeSet.compareTo(fieldNames[i])==0)
				index = i;
		// The number is parsed only for a known name. A malformed value throws
		// NumberFormatException before the converter is touched.
		if (index>-1)
			value = Double.valueOf(valueString).doubleValue();
		switch(index) {
			case 0:
				xmin = value;
				break;
			case 1:
				xmax = value;
				break;
			case 2:
				delx = value;
				break;
			case 3:
				ymin = value;
				break;
			case 4:
				ymax = value;
				break;
			case 5:
				dely = value;
				break;
			default:
				break;
			}
		// All four bounds go back through setCoords, so the scale is recomputed even when only a
		// delta changed. An unknown name rewrites the same values.
		c.setCoords(xmin,xmax,ymin,ymax);
		c.setDeltas(delx,dely);
		}

	/**
	 * Parameters are applied in fieldNames order, and each call starts from the converter's
	 * current values, so earlier ones are kept. Missing parameters return null and are skipped.
	 */
	public void checkAppletParams(final Applet a) {
		for (int i = 0; i<fieldNames.length; i++) {
			String value = null;		
			value = a.getParameter(fieldNames[i]);
			if (value != null)
				setField(fieldNames[i],value);
			}
		}
		
	/**
	 * Only the converter is reset; nothing is repainted here.
	 */
	public void clearFields() {
		c.setCoords(-10.0, 10.0, -10.0, 10.0);
		c.setDeltas(1.0, 1.0);
		}
	// =====================================================================
	}
