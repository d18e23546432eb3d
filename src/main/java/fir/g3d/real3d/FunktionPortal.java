package fir.g3d.real3d;

import fir.math.Function;
import fir.math.Interval;
import fir.math.utils.IntervalAdapter;
import fir.utils.Logger;

import java.util.Observable;
import java.util.Observer;

/**
 * FunktionPortal ist eine modifizierte Kind-Klasse von PortalCanvas und dient dazu @see Function
 * darzustellen.
 */
public class FunktionPortal extends PortalCanvas implements Observer, IntervalAdapter
{
  private Function f;
  private Interval interval;

  /**
   * Damit kann der Function-Funktion ein Function-Object zugewiesen werden
   *
   * @param f
   */
  public void setFunktion(Function f)
  {
    this.f = f;
  }

  /**
   * Damit kommt das von der Function-Funktion zu zeichnende Element zurück
   */
  public Function getFunktion()
  {
    return f;
  }

  /**
   * Damit wird der zu zeichnende Bereich in einem Interval zurückgegeben
   */
  public Interval getInterval()
  {
    return interval;
  }

  /**
   * Damit kann man den zu zeichnenden Bereich setzen
   */
  public void setInterval(Interval interval)
  {
    this.interval = interval;
    buildObject();
    repaint();
    Logger.debugMsg("FunktionPortal", "setting Bounds ...");
  }

  /**
   * Rebuilds the whole surface from scratch, so any rotation or translation applied by mouse drags
   * is discarded.
   */
  private final void buildObject()
  {
    Logger.debugMsg("FunktionPortal", "Building new RotKoerper...");
    objekt = new Objekt();
    // Splits the sweep into 30 steps of 2*PI/30 around the x axis; x runs from -100 to 95 in steps
    // of 5, giving 40 strips of 30 quads.
    int u = 30;
    int dx = 5;
    for (int x = -100; x < 100; x += dx)
    {
      for (int w = 0; w < u; w++)
      {
        // Skips strips where the curve rises by 40 or more over 10 units, so very steep segments
        // leave a gap.
        if (f(x) - f(x - 10) < 40.)
        {
          Polygon p;
          // Viereck aus dem Kurvenstueck und seiner um einen Schritt gedrehten Kopie
          p = new Polygon();
          p.add(new Vektor(x, f(x), 0));
          p.add(new Vektor(x + dx, f(x + dx), 0));
          // Rotates the first two corners by one step so they form the far edge of the quad before
          // the near edge is appended.
          new Rotation(0., 0., 0., 1., 0., 0., 2 * Math.PI / u).transform(p.elements());
          p.add(new Vektor(x + dx, f(x + dx), 0));
          p.add(new Vektor(x, f(x), 0));
          // Turns the finished quad to its slot w around the x axis.
          new Rotation(0., 0., 0., 1., 0., 0., w * 2 * Math.PI / u).transform(p.elements());
          objekt.add(p);
        }
      }
    }
  }

  private final double f(double x)
  {
    // Maps screen x in -100..100 onto the interval and scales y by the same factor; for interval
    // [0,1], dx is 0.005 and x=0 samples f at 0.5. An empty interval gives dx 0 and a division by
    // zero.
    double dx = Math.abs(this.interval.getLowerBound() - this.interval.getUpperBound()) / 200.;
    return f.getValue(this.interval.getLowerBound() + (x + 100) * dx) / dx;
  }

  public void update(Observable o, Object arg)
  {
    buildObject();
    repaint();
  }

  /**
   * Der Constructor von FunktionPortal nimmt als Parameter ein Function-Object.
   *
   * @param f
   */
  public FunktionPortal(Function f)
  {
    super();
    this.f = f;
    // Default range is [0,1] until setInterval is called.
    this.interval = new Interval(0, 1);
  }
}
