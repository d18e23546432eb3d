package fir.g3d;

import fir.Bereich;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Eine Flaeche, die Strecken des Raums gedreht zeichnet: um t um die senkrechte Achse
 * (links-rechts) und um s um die waagrechte (oben-unten), so dass Anzeige die Flaeche fuellt.
 */
public class DreiDCanvas extends Canvas
{
  /**
   * Angles in radians, passed straight to Math.cos and Math.sin: t turns about the y-axis, s about
   * the x-axis.
   */
  protected double t, s;

  protected Bereich Anzeige = new Bereich();

  public void setRotation( double t, double s )
  {
    this.t = t;
    this.s = s;
    repaint();
  }

  // Uebernimmt die Grenzen, so dass der uebergebene Bereich (etwa der einer Ansicht) bleibt.
  public void setAnzeige( Bereich b )
  {
    Anzeige.setBounds( b.x1, b.x2, b.y1, b.y2 );
    repaint();
  }

  public Bereich getAnzeige()
  {
    // Returns the live object, not a copy: moving or zooming it changes this view, and the change
    // shows at the next repaint.
    return Anzeige;
  }

  // Zeichnet die Strecke zwischen zwei Punkten des Modells
  public void rLine( Graphics g, double x1, double y1, double z1, double x2, double y2, double z2 )
  {
    Point p1 = abbilden( x1, y1, z1 );
    Point p2 = abbilden( x2, y2, z2 );
    g.drawLine( p1.x, p1.y, p2.x, p2.y );
  }

  // Drehung um die y-Achse, dann um die x-Achse, dann senkrechte Projektion auf die Bildebene
  private final Point abbilden( double x, double y, double z )
  {
    double xt = x * Math.cos( t ) + z * Math.sin( t );
    double zt = z * Math.cos( t ) - x * Math.sin( t );
    double ys = y * Math.cos( s ) - zt * Math.sin( s );
    Dimension d = getSize();
    // Maps x1..x2 onto 0..width and y2..y1 onto 0..height, so y grows upward, and the z left after
    // both turns is dropped. Example: Anzeige -2..2 and width 400 put xt = 0 at pixel 200.
    return new Point( (int) ( ( xt - Anzeige.x1 ) / Anzeige.getWidth() * d.width ),
                      (int) ( ( Anzeige.y2 - ys ) / Anzeige.getHeight() * d.height ) );
  }

  public void paint( Graphics g )
  {
    Dimension d = getSize();
    g.setColor( Color.white );
    g.fillRect( 0, 0, d.width, d.height );
    g.setColor( Color.gray );
    // Width - 1 and height - 1 keep the right and bottom edges of the frame inside the canvas.
    g.drawRect( 0, 0, d.width - 1, d.height - 1 );
  }
}
