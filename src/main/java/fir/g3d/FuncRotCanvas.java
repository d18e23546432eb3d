package fir.g3d;

import fir.math.Function;
import fir.math.Interval;
import fir.math.utils.IntervalAdapter;

import java.util.Observable;
import java.util.Observer;

/**
 * Der Rotationskoerper einer Function; als Observer des Parsers oder Splines zeichnet er jede
 * Aenderung neu.
 */
public class FuncRotCanvas extends RotCanvas implements Observer, IntervalAdapter
{
  private Function f;

  public FuncRotCanvas( Function f )
  {
    this.f = f;
  }

  protected double funktionsWert( double x )
  {
    return f.getValue( x );
  }

  public void update( Observable o, Object arg )
  {
    // Only repaints: paint reads f again through funktionsWert, so new values show up without any
    // copying.
    repaint();
  }

  public Interval getInterval()
  {
    return new Interval( getA(), getB() );
  }

  public void setInterval( Interval interval )
  {
    // The lower bound becomes a and the upper bound b. Equal bounds make b - a zero, and RotCanvas
    // divides by it.
    setRegion( interval.getLowerBound(), interval.getUpperBound() );
  }
}
