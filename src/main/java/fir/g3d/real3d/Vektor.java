/*
 * Represents a 3D point or direction with public, mutable coordinates. Difference, cross product,
 * dot product, length and normalization are computed from them, and every vector result is
 * returned as a new Vektor.
 */
package fir.g3d.real3d;

/**
 * Vektor ist ein dreidimensionaler Vektor. Dieser lasst sich auch als Punkt im Raum interpretieren.
 */

public class Vektor
{
  public double x, y, z;

  public class Koordinaten
  {
    public double x,y,z;

    Koordinaten()
    {
    }
  };

  /**
   * Returns the vector from this point to v, that is, v minus this.
   */
  public Vektor toVector(Vektor v)
  {
    return new Vektor(v.x - this.x, v.y - this.y, v.z - this.z);
  }

  // Kreuzprodukt
  public Vektor crossProduct(Vektor v)
  {
    return new Vektor( this.y * v.z - this.z * v.y,
                     -(this.x * v.z - this.z * v.x),
                       this.x * v.y - this.y * v.x);
  }

  // dot-product
  public double skalarProduct(Vektor v)
  {
    return x * v.x + y * v.y + z * v.z;
  }

  public double length()
  {
    return Math.sqrt(x * x + y * y + z * z);
  }

  public Vektor unitVector()
  {
    double l = length();
    return new Vektor(x / l, y / l, z / l);
  }


  public String toString()
  {
    return new String("[" + x + "," + y + "," + z + "]");
  }

  public Vektor()
  {
    x = y = z = 0;
  }

  public Vektor(Vektor v)
  {
    this.x = v.x;
    this.y = v.y;
    this.z = v.z;
    this.orig.x = v.x;
    this.orig.y = v.y;
    this.orig.z = v.z;
  }

  public Vektor(double x, double y, double z)
  {
    this.x = x;
    this.y = y;
    this.z = z;
    this.orig.x = x;
    this.orig.y = y;
    this.orig.z = z;
  }

  /**
   * Filled by the copy and three-value constructors. Later changes to x, y or z do not alter it.
   */
  public Koordinaten orig = new Koordinaten();
}
