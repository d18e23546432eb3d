package fir.g3d.real3d;

/**
 * Translation ist verantwortlich für die Verschiebung von Objekten.
 *<br>
 *
 * Beispiel: <br>
 * ------------------ <br>
 * <br> * Translation trans = new Translation(0., 0., 1.); *trans.transform(translationVektor);
 * <br>
 */
public class Translation extends Transformation
{
  private Vektor v;

  /**
   * Die Methode transform transformiert einen Vektor.
   *
   * @param v
   */
  public void transform(Vektor v)
  {
    // Changes v in place; a null v throws.
    v.x = v.x + this.v.x;
    v.y = v.y + this.v.y;
    v.z = v.z + this.v.z;
  }

  /**
   * Die Methode toString gibt den die Translation als Text zurück.
   *
   * @return
   */
  public String toString()
  {
    return "Transformation: Translation mit " + this.v.toString();
  }

  /**
   * Der Constructor initialisiert die Translation.
   *
   * @param x
   * @param y
   * @param z
   */
  public Translation(double x, double y, double z)
  {
    // The offset is kept in its own Vektor.
    v = new Vektor();
    this.v.x = x;
    this.v.y = y;
    this.v.z = z;
  }
}
