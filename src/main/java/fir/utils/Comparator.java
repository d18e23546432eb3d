/*
 * Two-argument ordering contract, plus an equals check against another object.
 */
package fir.utils;

public interface Comparator {
    int compare(Object object1, Object object2);

    boolean equals(Object object);
}
