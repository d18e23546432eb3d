/*
 * Two public, mutable doubles, x and y, set by the constructor.
 */
package prisara.shared;

public class DoublePair {
	public double x,y;

	public DoublePair(double x, double y) {
		this.x = x;
		this.y = y;
		}
	}
