package fir.utils;

/**
 * Has the same simple name as java.util.Arrays; a file that uses both must qualify one of them.
 */
public class Arrays {
    /**
     * Sorts ascending with QuickSort.
     */
    public static void sort(Comparable[] a) {
        new QuickSort().sort(a);
    }
}
