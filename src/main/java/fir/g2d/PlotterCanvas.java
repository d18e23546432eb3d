/*
 * Base canvas that maps between pixel positions and a world rectangle X1..X2 by Y1..Y2, and draws
 * a light background, grey axes and the world coordinates under the mouse. Xrel and Yrel are
 * pixels per world unit. paint recomputes them from the current size, so the zoom methods only
 * change the bounds and the widths XG and YG. The mouse listeners record the pointer and, when box
 * zoom is on, a press-drag-release rectangle that ZoomBox turns into new bounds.
 */
package fir.g2d;

import fir.utils.Util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Diese Klasse erleichtert das Plotten von
 * Funktionen bzw. Splines
 *
 * als default ist aff xy = 5 eingestellt..
 */
public class PlotterCanvas extends Canvas {
        /**
         * Selectors for the first argument of Wert2Point and Point2Wert: false picks the x axis,
         * true the y axis.
         */
        public static final boolean X_WERT = false;
        public static final boolean Y_WERT = true;

    private static Color hgr = new Color(240,245,250);
	protected static Font Times16 = new Font("TimesRoman", Font.BOLD, 16);

	/**
	 * All in pixels: XMouse and YMouse hold the current pointer, the S pair holds the press point
	 * of a drag and the E pair its release point.
	 */
	protected int XMouse, YMouse, YMouseS, XMouseS, XMouseE, YMouseE;
	boolean BoxZoom;
	/**
	 * World bounds X1..X2 and Y1..Y2, their widths XG and YG, and the scale factors Xrel and Yrel
	 * in pixels per world unit.
	 */
	protected double X1, X2, XG, Y1, Y2, YG, Xrel, Yrel;
	protected Dimension dimensions;
    private Image buffer;
    private Image dbImage;
    private Graphics dbGraphics;
    private boolean initializedBuffer;
	private boolean enableBoxZoom = true;

		public void resetView() {
			X1 = -2.5;			X2 = 2.5;			XG = X2 - X1;
			Y1 = -2.5;			Y2 = 2.5;			YG = Y2 - Y1;
			dimensions = getSize();
			Xrel = dimensions.width / XG;
			Yrel = dimensions.width / YG;
		}
		/**
		 * x grows rightward from X1, while y is measured down from Y2 because screen rows grow
		 * downward. Example: X1 = -2.5, X2 = 2.5 on a 500-pixel width gives Xrel 100, so x = 0
		 * lands at column 250. With Y2 = 2.5 and Yrel 100, y = 1 lands at row 150. The int cast
		 * truncates toward zero.
		 */
		public int Wert2Point(boolean y, double d) {
			if(y == Y_WERT) 	return (int) ((Y2 - d) * Yrel);
			else 		return (int) ((d - X1) * Xrel);
		}
		/**
		 * Inverse of Wert2Point without the truncation. Example: row 150 with Y2 = 2.5 and Yrel
		 * 100 gives 2.5 - 1.5 = 1.
		 */
		public double Point2Wert(boolean y, int i) {
			if(y == Y_WERT)		return Y2 - (i / Yrel);
			else 		return X1 + (i / Xrel);
		}
		/**
		 * Needs dimensions and XG, YG to be current. paint calls it on every draw, so a resized
		 * canvas keeps showing the same world rectangle.
		 */
		public void updateXYRel() {
              		Xrel = dimensions.width / XG;
			Yrel = dimensions.height / YG;
		}
		private final void paintWhite(Graphics g)
		{
			g.setColor(hgr);
            g.fillRect(0, 0, dimensions.width, dimensions.height);
		}
		private final void paintAxes(Graphics g)
		{
			g.setColor(new Color(204,204,204));
			// The vertical axis sits at world x = 0 and the horizontal one at world y = 0. When
			// zero lies outside the bounds, the lines fall off the canvas.
			g.drawLine(Wert2Point(X_WERT,0), 0, Wert2Point(X_WERT,0), dimensions.height);
			g.drawLine(0, Wert2Point(Y_WERT,0), dimensions.width,Wert2Point(Y_WERT,0));
		}
		private int kommaStellen = 4;
		private final void paintData(Graphics g)
		{
			g.setFont(Times16);
			g.setColor(Color.gray);

			// Shows the world coordinates of the last recorded pointer position, with kommaStellen
			// passed to Util.doubleToString.
			String XStr = "x = " + Util.doubleToString(Point2Wert(X_WERT, XMouse), kommaStellen);
			String YStr = "y = " + Util.doubleToString(Point2Wert(Y_WERT, YMouse), kommaStellen);

			g.drawString(XStr, 10, 16);
			g.drawString(YStr, 10, 35);
		}
		private final void paintBox(Graphics g)
		{
			g.setColor(Color.lightGray);
			// Normalises the drag rectangle so drawRect gets a positive width and height from
			// whichever corner the drag started. When the pointer shares the start row or column,
			// nothing is drawn.
			if((XMouse > XMouseS) && (YMouse > YMouseS)) {
				g.drawRect(XMouseS, YMouseS, XMouse - XMouseS,  YMouse - YMouseS);
			} else if((XMouse < XMouseS) && (YMouse < YMouseS)){
				g.drawRect(XMouse,  YMouse,  XMouseS - XMouse, YMouseS - YMouse);
			} else if((XMouse < XMouseS) && (YMouse > YMouseS)) {
				g.drawRect(XMouse, YMouseS, XMouseS - XMouse, YMouse - YMouseS);
			} else if((XMouse > XMouseS) && (YMouse < YMouseS)) {
				g.drawRect(XMouseS, YMouse, XMouse - XMouseS, YMouseS - YMouse);
			}
		}
		public void ZoomOut()
		{
				// Doubling each bound scales about the world origin, not the view centre: bounds
				// -1..3 become -2..6.
				X1 *= 2.0;
				X2 *= 2.0;
				Y1 *= 2.0;
				Y2 *= 2.0;
				XG = Math.abs(X2 - X1);
				YG = Math.abs(Y2 - Y1);
		     		updateXYRel();
        	       		repaint();
		}
		public void ZoomIn()
		{
				// Halving scales toward the world origin: bounds -2..6 become -1..3.
				X1 /= 2.0;
				X2 /= 2.0;
				Y1 /= 2.0;
				Y2 /= 2.0;
				XG = Math.abs(X2 - X1);
				YG = Math.abs(Y2 - Y1);
				updateXYRel();
        		repaint();
		}
		public void ZoomBox(int x1, int y1, int x2, int y2)
		{
			// Boxes with a pixel area of 100 or less are ignored, so a click without a real drag
			// does not zoom. min and max order the bounds, because the drag can go in any
			// direction and screen rows run opposite to y.
			if(Math.abs((x1 - x2) *(y1 - y2)) > 100) {
				X1 = Math.min(Point2Wert(X_WERT, x1), Point2Wert(X_WERT, x2));
				X2 = Math.max(Point2Wert(X_WERT, x1), Point2Wert(X_WERT, x2));
				Y1 = Math.min(Point2Wert(Y_WERT, y1), Point2Wert(Y_WERT, y2));
				Y2 = Math.max(Point2Wert(Y_WERT, y1), Point2Wert(Y_WERT, y2));
				XG = Math.abs(X2 - X1);
				YG = Math.abs(Y2 - Y1);
				updateXYRel();
				repaint();
			}
		}
	/**
	 * Draws into an off-screen image the size of the canvas, made again when the canvas resizes.
	 */
	public void update(Graphics g) {
        // The image is rebuilt only when it is missing or the size has changed. It is cleared with
        // the background colour before paint, and the finished frame reaches the screen in one
        // drawImage.
        if(dbImage == null || dbImage.getWidth(null) != getWidth() || dbImage.getHeight(null) != getHeight()) {
            dbImage = createImage(getSize().width,getSize().height);
            dbGraphics = dbImage.getGraphics();
        }
        dbGraphics.setColor(getBackground());
        dbGraphics.fillRect(0,0, getSize().width, getSize().height);
        dbGraphics.setColor(getForeground());
        paint(dbGraphics);
        g.drawImage(dbImage, 0, 0, this);
	}	
	/**
	 * The buffer is created at the size of the first paint and again when the canvas resizes.
	 */
	public void paint(Graphics graphicscontext) {
        // dimensions is refreshed before updateXYRel, so the scale and all the drawing helpers use
        // the current size.
        dimensions = getSize();
        if(!initializedBuffer || buffer.getWidth(null) != dimensions.width || buffer.getHeight(null) != dimensions.height)
		{
            buffer = createImage(dimensions.width, dimensions.height);
			initializedBuffer = true;
        }
		Graphics g = buffer.getGraphics();
		updateXYRel();
		paintWhite(g);
		paintAxes(g);
		paintData(g);
			// tut, muss auf jeden fall nach ganz oben...
		if(BoxZoom) paintBox(g);
		// Only the buffer's Graphics is disposed; graphicscontext belongs to the caller.
		g.dispose();
		graphicscontext.drawImage(buffer, 0, 0, null);
	}
	public boolean isEnableBoxZoom() {return enableBoxZoom;	}
	public void setEnableBoxZoom(boolean enableBoxZoom) {this.enableBoxZoom = enableBoxZoom;}
	public PlotterCanvas() {
		// sowohl f. X als auch f. Y
		BoxZoom = false;
		X1 = -2.5;		X2 = 2.5;		XG = X2 - X1;
		Y1 = -2.5;		Y2 = 2.5;		YG = Y2 - Y1;
		// A newly built canvas usually has no size yet, so these scales are provisional until
		// paint recomputes them.
		dimensions = getSize();
		Xrel = dimensions.width / XG;
		Yrel = dimensions.width / YG;
        initializedBuffer=false;

		addMouseListener(new GraphMouseListener(this));
		addMouseMotionListener(new GraphMouseMotionListener(this));
		Xrel = dimensions.width / XG;
		Yrel = dimensions.width / YG;
	}
/**
 * Verarbeitung der Mouse-Aktionen...
 */
	static class GraphMouseListener extends MouseAdapter {
	private final PlotterCanvas canvas;
	GraphMouseListener(PlotterCanvas canvas) {
		this.canvas = canvas;
	}
	public void mousePressed(MouseEvent e) {
        // A plain press, with no Ctrl, Shift or Alt held, starts a box zoom at the press point and
        // shows the rectangle.
        if (!e.isControlDown() && !e.isShiftDown() && !e.isAltDown() && canvas.enableBoxZoom) {
			canvas.BoxZoom = true;
			canvas.XMouseS = e.getX();
			canvas.YMouseS = e.getY();
			canvas.repaint();
		}
	}
	public void mouseReleased(MouseEvent e) {
		canvas.XMouseE = e.getX();
		canvas.YMouseE = e.getY();
		// Only a drag that mousePressed started ends in ZoomBox. BoxZoom is cleared first, so
		// paint stops drawing the rectangle.
		if(canvas.BoxZoom && canvas.enableBoxZoom) {
			canvas.BoxZoom = false;
			canvas.ZoomBox(canvas.XMouseS, canvas.YMouseS, canvas.XMouseE, canvas.YMouseE);
		}
	}
}
	static class GraphMouseMotionListener extends MouseMotionAdapter {
		private final PlotterCanvas canvas;
		GraphMouseMotionListener(PlotterCanvas canvas) {
			this.canvas = canvas;
		}
		public void mouseMoved(MouseEvent e) {
			canvas.XMouse = e.getX();
			canvas.YMouse =  e.getY();
			canvas.repaint();
		}
		/**
		 * Dragging also updates the pointer, so paintBox follows the moving corner.
		 */
		public void mouseDragged(MouseEvent e) {
			canvas.XMouse = e.getX();
			canvas.YMouse = e.getY();
			canvas.repaint();
		}
	}
}
