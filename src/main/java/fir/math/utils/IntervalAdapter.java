package fir.math.utils;

import fir.math.Interval;

/**
 * Adapter for math intervals
 */
public interface IntervalAdapter {
    /**
     * Sets the interval the implementing object works on.
     */
    void setInterval(Interval interval);

    Interval getInterval();
}
