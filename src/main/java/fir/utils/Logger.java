/*
 * Writes "(source): message" lines to standard output, but only while the static DEBUG flag is
 * set.
 */
package fir.utils;

public class Logger {
    public static boolean DEBUG = true;
    public static int LEVEL = 5;

    public static void debugMsg(String source, String message, int level) {
        if (DEBUG) {
            // The comparison is strict, so with LEVEL 5 a level-4 message prints but a level-5 one
            // does not.
            if (LEVEL > level) {
                System.out.println('(' + source + "): " + message);
            }
        }
    }

    public static void debugMsg(String source, String message) {
        if (DEBUG) {
            System.out.println('(' + source + "): " + message);
        }
    }
}
