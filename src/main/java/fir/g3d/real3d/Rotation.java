package fir.g3d.real3d;

/**
 * Rotation wird verwendet, um ein gegebenes Objekt im Raum zu drehen.
 */
public class Rotation extends Transformation
{

  /**
   * Rotation only; the tx, ty, tz arguments are ignored, so it always turns about the origin.
   */
  private double[][] m;

  /**
   * Transformiere einen Vektor mit der Transformationsmatrix
   *
   * @param v einzelner Vektor
   */
  public void transform(Vektor v)
  {
    // A null vector is skipped instead of raising an error.
    if (v == null)
      return;
      
    // All three results are computed before v is written, because each row needs the old x, y and
    // z.
    double xx = ( v.x * m[0][0] + v.y * m[0][1] + v.z * m[0][2] );
    double yy = ( v.x * m[1][0] + v.y * m[1][1] + v.z * m[1][2] );
    double zz = ( v.x * m[2][0] + v.y * m[2][1] + v.z * m[2][2] );

    v.x = xx;
    v.y = yy;
    v.z = zz;
  }

  /**
   * Konstruiere eine Rotations-Matrix um die Achse ax, ay, az. tx, ty, tz werden nicht verwendet.
   * alpha: Winkel im Bogenmass
   */
  public Rotation(double tx, double ty, double tz,
                  double ax, double ay, double az,
                  double alpha)
  {
    // Rodrigues matrix; the axis (ax, ay, az) must be a unit vector, otherwise the result also
    // scales.
    double si = Math.sin(alpha);
    double co = Math.cos(alpha);
    double omc = 1 - co;
    double xx = ax * ax * omc;
    double yy = ay * ay * omc;
    double zz = az * az * omc;
    double xy = ax * ay * omc;
    double xz = ax * az * omc;
    double yz = ay * az * omc;
    double six = ax * si;
    double siy = ay * si;
    double siz = az * si;

    m = new double[3][3];

    m[0][0] = xx + co;
    m[1][0] = xy - siz;
    m[2][0] = xz + siy;
    m[0][1] = xy + siz;
    m[1][1] = yy + co;
    m[2][1] = yz - six;
    m[0][2] = xz - siy;
    m[1][2] = yz + six;
    m[2][2] = zz + co;
  }


}
