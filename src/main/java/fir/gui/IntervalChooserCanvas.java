/*
 * A function plot with two draggable vertical markers, green for the lower end and red for the
 * upper end of an x-interval. The ends are kept as x values in x1r and x2r. paint converts them to
 * pixel columns x1 and x2, and the mouse listeners compare the pointer with those columns to
 * choose which marker to grab. While dragging, the listeners convert the pointer position back to
 * an x value.
 */
package fir.gui;

import fir.g2d.FunctionPlotter;
import fir.math.Function;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class IntervalChooserCanvas extends FunctionPlotter
{

  /**
   * These are pixel columns as of the last paint; hit testing and getInterval read them, not x1r
   * and x2r.
   */
  private int x1, x2;  // Trennstriche für Intervall

  private double x1r, x2r;

  /**
   * The value is 0 while no marker is held and LEFT or RIGHT otherwise; it is set on press and
   * cleared on release.
   */
  private int moveLeftOrRight = 0;

  private static int LEFT = 1;

  private static int RIGHT = 2;

  public void paint( Graphics g )
  {
    super.paint( g );
    updateXYRel();
    x1 = Wert2Point( X_WERT, x1r );
    x2 = Wert2Point( X_WERT, x2r );
    g.setColor( Color.green );
    g.fillRect( x1, 0, 3, getSize().height );
    g.setColor( Color.red );
    g.fillRect( x2, 0, 3, getSize().height );
  }

  /**
   * Get the Interval to pick.
   */
  public double[] getInterval()
  {
    double[] d = new double[2];
    // The ends are converted back from pixels, so the result has pixel resolution and reflects the
    // last paint.
    d[0] = Point2Wert( X_WERT, x1 );
    d[1] = Point2Wert( X_WERT, x2 );

    return d;
  }

  /**
   * Sets the interval (x1, x2) to pick.
   */
  public void setInterval( double[] d )
  {
    x1r = d[0];
    x2r = d[1];
    repaint();
  }

  /**
   * The Canvas, that allows to pick an interval from the x-axis of
   * a function graph.
   */
  public IntervalChooserCanvas( Function f )
  {
    super( f );
    this.addMouseMotionListener( new IntervalChooserCanvas.MMotionListener( this ) );
    // Without an interval, both ends start at x = 0.
    this.addMouseListener( new IntervalChooserCanvas.Mlistener( this ) );
  }
  public IntervalChooserCanvas( Function f, double[] d )
  {
    super( f );
    this.setInterval( d );
    this.addMouseMotionListener( new IntervalChooserCanvas.MMotionListener( this ) );
    this.addMouseListener( new IntervalChooserCanvas.Mlistener( this ) );
  }

  static class MMotionListener extends MouseMotionAdapter
  {
    IntervalChooserCanvas adaptee;

    public void mouseMoved( MouseEvent e )
    {
      adaptee.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
      // A marker counts as hit when the pointer is within two pixels of its column; for example,
      // x1 = 100 catches 98 to 102. The left marker is tested first, so it wins where the two
      // overlap.
      if( e.getX() - adaptee.x1 < 3 && e.getX() - adaptee.x1 > -3 )
        adaptee.setCursor( new Cursor( Cursor.HAND_CURSOR ) );
      else if( e.getX() - adaptee.x2 < 3 && e.getX() - adaptee.x2 > -3 )
        adaptee.setCursor( new Cursor( Cursor.HAND_CURSOR ) );

    }

    public void mouseDragged( MouseEvent e )
    {
      // Nothing keeps x1r below x2r, so dragging one marker past the other yields a reversed
      // interval.
      if( adaptee.moveLeftOrRight == LEFT )
        adaptee.x1r = adaptee.Point2Wert( X_WERT, e.getX() );
      if( adaptee.moveLeftOrRight == RIGHT )
        adaptee.x2r = adaptee.Point2Wert( X_WERT, e.getX() );
      adaptee.repaint();
    }

    MMotionListener( IntervalChooserCanvas adaptee )
    {
      this.adaptee = adaptee;
    }
  }

  static class Mlistener extends MouseAdapter
  {
    IntervalChooserCanvas adaptee;

    public void mousePressed( MouseEvent e )
    {
      if( e.getX() - adaptee.x1 < 3 && e.getX() - adaptee.x1 > -3 )
      {
        adaptee.moveLeftOrRight = LEFT;
        adaptee.setCursor( new Cursor( Cursor.W_RESIZE_CURSOR ) );
      }
      else if( e.getX() - adaptee.x2 < 3 && e.getX() - adaptee.x2 > -3 )
      {
        adaptee.moveLeftOrRight = RIGHT;
        adaptee.setCursor( new Cursor( Cursor.W_RESIZE_CURSOR ) );
      }
    }

    public void mouseReleased( MouseEvent e )
    {
      adaptee.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
      adaptee.moveLeftOrRight = 0;
    }

    Mlistener( IntervalChooserCanvas adaptee )
    {
      this.adaptee = adaptee;
    }
  }
}
