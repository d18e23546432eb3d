package fir.utils;

/**
 * An implementation of the QuickSort algorithm for sorting Comparables within
 * an array.
 */
public class QuickSort {
    public QuickSort() {
    }

	/**
	 * Sort a given array.
	 *
	 * @param a the array to be sorted
	 */
    public void sort(Comparable[] a) {
        // An empty array gives high -1, which the range check returns on at once.
        sort(a, 0, a.length - 1);
    }

    private final void sort(Comparable[] a, int low, int high) {
        int i = low;
        int j = high;
        if (high <= low) {
            return;
        }
        Comparable pivot = a[(low + high) / 2];

        while (i <= j) {
            // The bounds keep the scans inside the range even if the pivot has been swapped away.
            while (i < high && a[i].compareTo(pivot) < 0) {
                i++;
            }
            while (low < j && a[j].compareTo(pivot) > 0) {
                j--;
            }

            // swap and continue
            if (i <= j) {
                // Elements equal to the pivot are swapped too, which keeps i and j moving and
                // splits ranges of equal keys.
                swap(a, i++, j--);
            }
        }

        // After the loop j < i, so the two recursive ranges never overlap.
        if (low < j) {
            sort(a, low, j);
        }
        if (i < high) {
            sort(a, i, high);
        }
    }

    private final void swap(Object[] a, int i, int j) {
        Object t = a[i];
        a[i] = a[j];
        a[j] = t;
    }
}
