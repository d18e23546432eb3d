package fir.g3d.real3d;

import java.util.Enumeration;

/**
 * Transformation ist die abstrakte Oberklasse aller Transformationen.
 */
public abstract class Transformation
{
  /**
   * Mit dieser abstrakten Methode wird ein Vektor transformiert.
   *
   * @param v
   */
  abstract public void transform(Vektor v);

  /**
   * Mit dieser Methode werden alle Vektoren einer Enumeration an Ort und Stelle transformiert.
   */
  public void transform(Enumeration e)
  {
    // Changes each Vektor in the enumeration in place; nothing is copied.
    while (e.hasMoreElements())
    {
      // Every element must be a Vektor, otherwise a ClassCastException is thrown.
      this.transform((Vektor) e.nextElement());
    }
  }
}
