/*
 * Single-method callback that receives an arbitrary object through updateData.
 */
package fir.utils;

public interface DialogHandler {
    void updateData(Object o);
}
