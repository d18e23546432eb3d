/*
 * Stores the ordered corners of one face and derives a center, an average depth, a unit normal and
 * a projected AWT polygon from them. Sorting uses the average depth through compareTo, so faces
 * can be drawn in depth order.
 */
package fir.g3d.real3d;

import java.util.Enumeration;
import java.util.Vector;

public class Polygon implements fir.utils.Comparable
{

  private Vector _v;

  public void add(Vektor v)
  {
    _v.addElement(v);
  }

  public void remove(Vektor v)
  {
    _v.removeElement(v);
  }

  public Enumeration elements()
  {
    return _v.elements();
  }

  public Polygon()
  {
    _v = new Vector();
  }

  public Vektor getCenter()
  {
    double x = 0;
    double y = 0;
    double z = 0;
    for (int i = 0; i < _v.size(); i++)
    {
      x += ((Vektor) _v.elementAt(i)).x;
      y += ((Vektor) _v.elementAt(i)).y;
      z += ((Vektor) _v.elementAt(i)).z;
    }
    return new Vektor(x / _v.size(), y / _v.size(), z / _v.size());
  }

  public double zOfGravity()
  {
    double z = 0;
    for (int i = 0; i < _v.size(); i++)
    {
      z += ((Vektor) _v.elementAt(i)).z;
    }


    return z / _v.size();
  }

  public boolean lessThan(Polygon x)
  {
    return zOfGravity() < x.zOfGravity();
  }

  /**
   * The depth difference is scaled by ten and then truncated, so depths less than 0.1 apart
   * compare as equal: 1.25 against 1.2 gives (int)0.5 = 0.
   */
  public int compareTo(Object x)
  {
    return (int) (this.zOfGravity() * 10 - ((Polygon) x).zOfGravity() * 10);
  }

  public Vektor getNormal()
  {
    Vektor n = new Vektor();
    if (_v.size() >= 3)
    {
      // Crossing the edges from the first corner to the second and third makes the normal's
      // direction follow those corners' winding order.
      n = ((Vektor) _v.elementAt(0)).toVector((Vektor) _v.elementAt(1))
          .crossProduct(((Vektor) _v.elementAt(0)).toVector((Vektor) _v.elementAt(2)));
    }
    else
      System.err.println("! Polygon mit weniger als 3 Vektoren !");

    return n.unitVector();
  }

  public String toString()
  {
    String p = new String("Poly: ");
    for (int i = 0; i < _v.size(); i++)
      p += ((Vektor) _v.elementAt(i)).toString();

    return p;
  }

  public java.awt.Polygon toPoly(int Sx, int Sy)
  {
    java.awt.Polygon p = new java.awt.Polygon();
    Enumeration e = _v.elements();
    while (e.hasMoreElements())
    {
      Vektor v = (Vektor) e.nextElement();
      Punkt p2 = map3dto2d(v, Sx, Sy);
      p.addPoint(p2.x, p2.y);
    }
    return p;
  }

  private final Punkt map3dto2d(Vektor v, int Sx, int Sy)
  {
    double D = 500;
    double X = -160;
    Vektor p = new Vektor(v);
    // Perspective factor D / (D + X - z): a point at z = 0 is scaled by 500 / 340, about 1.47,
    // before being shifted to the screen center Sx, Sy.
    p.x *= Math.abs(D / (D + X - p.z));
    p.y *= Math.abs(D / (D + X - p.z));
    return new Punkt((int) p.x + Sx, (int) p.y + Sy);
  }

}
