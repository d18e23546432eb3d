/*
 * Contract for views whose numeric interval is set from bounds and read back.
 */
package fir;

import fir.math.Interval;

public interface IntervalView {
	
	public void setInterval(double lower, double upper);
	
	public void setInterval(double[] interval);
	
	public Interval getInterval();

}
