/*
 * Ordering contract; QuickSort reads only the sign of compareTo's result.
 */
package fir.utils;

public interface Comparable {
    int compareTo(Object object);
}
