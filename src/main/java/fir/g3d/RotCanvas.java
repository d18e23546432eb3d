package fir.g3d;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Zeichnet den Koerper, der entsteht, wenn der Graph einer Kurve y = f(x) ueber [a, b] um die
 * x-Achse gedreht wird. Die Region liegt im Modell von -1 bis 1 auf der x-Achse, die Werte von f
 * sind mit demselben Faktor 2/(b-a) skaliert.
 * Modi: 0 Funktionsgraph, 1 Rotationskoerper, 2 Riemann-Summe.
 */
public abstract class RotCanvas extends DreiDCanvas
{
  /**
   * Any riemannMode other than OBERSUMME picks the smallest value in radius, the same as
   * UNTERSUMME.
   */
  public static final int UNTERSUMME = 0;

  public static final int OBERSUMME = 1;

  // Stuetzstellen des Graphen und Ecken eines Kreises
  private static final int SCHRITTE = 100;

  private static final int KREIS = 24;

  /**
   * 1 draws the rotation body, 2 the graph plus discs, and any other value only the graph at
   * angle.
   */
  private int drawMode = 0;

  private double angle = 0;

  /**
   * The number of graph copies in mode 1; with 0 only the connecting circles are drawn.
   */
  private int umdrehungen = 20;

  /**
   * With 0 or fewer, mode 2 draws no discs.
   */
  private int numberOfDiscs = 10;

  private int riemannMode = UNTERSUMME;

  private double a = 0, b = 1;

  // Der Wert der Kurve an der Stelle x
  protected abstract double funktionsWert( double x );

  public int getDrawMode()
  {
    return drawMode;
  }

  public void setDrawMode( int drawMode )
  {
    this.drawMode = drawMode;
    repaint();
  }

  public double getAngle()
  {
    return angle;
  }

  public void setAngle( double angle )
  {
    this.angle = angle;
    repaint();
  }

  public int getUmdrehungen()
  {
    return umdrehungen;
  }

  public void setUmdrehungen( int umdrehungen )
  {
    this.umdrehungen = umdrehungen;
    repaint();
  }

  public int getNumberOfDiscs()
  {
    return numberOfDiscs;
  }

  public void setNumberOfDiscs( int numberOfDiscs )
  {
    this.numberOfDiscs = numberOfDiscs;
    repaint();
  }

  public void setRiemannMode( int riemannMode )
  {
    this.riemannMode = riemannMode;
    repaint();
  }

  public void setRegion( double a, double b )
  {
    this.a = a;
    this.b = b;
    repaint();
  }

  protected double getA()
  {
    return a;
  }

  protected double getB()
  {
    return b;
  }

  private final double modellX( double x )
  {
    // Example with a = 0, b = 1: x = 0 gives -1, x = 0.5 gives 0 and x = 1 gives 1.
    return -1 + ( x - a ) * 2 / ( b - a );
  }

  private final double modellY( double x )
  {
    // Uses the same factor as modellX, so the body keeps its proportions: with a = 0, b = 1 and
    // f(x) = 0.5 the result is 1.
    return funktionsWert( x ) * 2 / ( b - a );
  }

  public void paint( Graphics g )
  {
    super.paint( g );
    // Die Punkte des Graphen, einmal je Zeichnen fuer alle Kopien berechnet
    double[] gx = new double[SCHRITTE + 1], gy = new double[SCHRITTE + 1];
    // SCHRITTE + 1 points, so both ends are included; i = SCHRITTE gives exactly b because the
    // product comes before the division.
    for( int i = 0; i <= SCHRITTE; i++ )
    {
      double x = a + ( b - a ) * i / SCHRITTE;
      gx[i] = modellX( x );
      gy[i] = modellY( x );
    }
    g.setColor( Color.black );
    // The x-axis reaches half a unit past the region, which covers -1..1, on each side.
    rLine( g, -1.5, 0, 0, 1.5, 0, 0 );
    g.setColor( Color.blue );
    if( drawMode == 1 )
    {
      // Kopien des Graphen rund um die x-Achse, verbunden durch Kreise
      for( int j = 0; j < umdrehungen; j++ )
        zeichneGraph( g, gx, gy, 2 * Math.PI * j / umdrehungen );
      // Every 10th point gets a circle, so with SCHRITTE at 100 there are 11 circles, at i = 0,
      // 10, ..., 100.
      for( int i = 0; i <= SCHRITTE; i += 10 )
        zeichneKreis( g, gx[i], gy[i] );
    }
    else
      zeichneGraph( g, gx, gy, angle );
    if( drawMode == 2 )
    {
      g.setColor( Color.red );
      for( int i = 0; i < numberOfDiscs; i++ )
      {
        // Disc i covers the i-th of numberOfDiscs equal parts: with a = 0, b = 1 and 10 discs, i =
        // 1 covers 0.1..0.2.
        double x1 = a + ( b - a ) * i / numberOfDiscs;
        double x2 = a + ( b - a ) * ( i + 1 ) / numberOfDiscs;
        zeichneScheibe( g, modellX( x1 ), modellX( x2 ), radius( x1, x2 ) );
      }
    }
  }

  // Der Graph, um den Winkel w um die x-Achse gedreht
  private final void zeichneGraph( Graphics g, double[] gx, double[] gy, double w )
  {
    // Each point (x, y) goes to (x, y cos w, y sin w); w = 0 leaves the graph in the x-y plane.
    for( int i = 1; i <= SCHRITTE; i++ )
      rLine( g, gx[i - 1], gy[i - 1] * Math.cos( w ), gy[i - 1] * Math.sin( w ),
             gx[i], gy[i] * Math.cos( w ), gy[i] * Math.sin( w ) );
  }

  private final void zeichneKreis( Graphics g, double x, double r )
  {
    for( int j = 0; j < KREIS; j++ )
    {
      // A closed polygon with KREIS corners; j + 1 = KREIS gives the full turn again.
      double w1 = 2 * Math.PI * j / KREIS, w2 = 2 * Math.PI * ( j + 1 ) / KREIS;
      rLine( g, x, r * Math.cos( w1 ), r * Math.sin( w1 ), x, r * Math.cos( w2 ), r * Math.sin( w2 ) );
    }
  }

  // Zylinder: zwei Endkreise, verbunden durch Linien
  private final void zeichneScheibe( Graphics g, double x1, double x2, double r )
  {
    zeichneKreis( g, x1, r );
    zeichneKreis( g, x2, r );
    // A side line at every second corner: 12 lines when KREIS is 24.
    for( int j = 0; j < KREIS; j += 2 )
    {
      double w = 2 * Math.PI * j / KREIS;
      rLine( g, x1, r * Math.cos( w ), r * Math.sin( w ), x2, r * Math.cos( w ), r * Math.sin( w ) );
    }
  }

  // Kleinster (Untersumme) oder groesster (Obersumme) Betrag von f an den Enden und dazwischen
  private final double radius( double x1, double x2 )
  {
    // Compares |f| at 11 points, x1 and ten steps up to x2; with x1 = 0 and x2 = 0.1 these are 0,
    // 0.01, ..., 0.1.
    double r = Math.abs( modellY( x1 ) );
    for( int i = 1; i <= 10; i++ )
    {
      double y = Math.abs( modellY( x1 + ( x2 - x1 ) * i / 10 ) );
      r = ( riemannMode == OBERSUMME ) ? Math.max( r, y ) : Math.min( r, y );
    }
    return r;
  }
}
