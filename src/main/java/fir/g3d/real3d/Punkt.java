package fir.g3d.real3d;

/**
 * Ein Punkt auf dem Bildschirm.
 */
public class Punkt
{
  public int x, y;

  /**
   * Whole pixel coordinates, with public fields that holders can change in place.
   */
  public Punkt(int x, int y)
  {
    this.x = x;
    this.y = y;
  }
}
