/*
 * Rounds a double to the given decimal places, with halves going to even: 0.125 at 2 places scales
 * to 12.5, which rint turns into 12, giving "0.12".
 */
package fir.utils;

public class Util {
    public static String doubleToString(double number, int places) {
        return (new Double(Math.rint(number * Math.pow(10, places)) / Math.pow(10, places))).toString();
    }
}
