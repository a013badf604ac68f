package dk.cytato.amutil.system;

import android.util.Log;

/**
 * Logger to use during development
 */
public class L {

    /**
     * Outputs a log message
     * Current class name is logged as the tag
     *
     * @param message message to output
     */
    public static void og(String message) {
        // Null is logged as the text "null" rather than passed on to Log.d.
        if (message == null) {
            message = "null";
        }
        // Frame 1 of a fresh stack trace is the caller of og, so the tag is the calling class's
        // full name.
        Log.d(
                new Exception().getStackTrace()[1].getClassName(),
                message
        );
    }


    /**
     * Outputs a log message
     * Current class name is logged as the tag
     *
     * @param message message to output
     */
    public static void og(int message) {
        // Same caller-class tag as og(String).
        Log.d(
                new Exception().getStackTrace()[1].getClassName(),
                message + ""
        );
    }

    /**
     * Outputs a log message
     *
     * @param tag     log tag
     * @param message message to output
     */
    public static void og(String tag, String message) {
        if (tag == null) {
            tag = "null";
        }
        if (message == null) {
            message = "null";
        }
        Log.d(tag, message);
    }

    /**
     * Outputs a log message
     *
     * @param tag     log tag
     * @param message message to output
     */
    public static void og(String tag, int message) {
        Log.d(tag, message + "");
    }
}
