/*
 * A thin static wrapper over android.util.Log under one tag, with helpers that format button
 * clicks, activity start and end lines, and name-value pairs. Every call checks the global
 * LOG_STATE switch, which starts at NO_LOG, so nothing is written until it is set to LOG.
 */
package fr.zallatia.spacecorsaJJ.utils;

public class Logs {
    public static final int NO_LOG = 2;
    public static final int LOG = 1;

    /**
     * Public and mutable; any value other than LOG, not only NO_LOG, silences output.
     */
    public static int LOG_STATE = NO_LOG;

    private static final String logType = "SpaceCorsair";
    private static final String logHeader = "";

    public static void click(String buttonName) {
        log("(Button) " + buttonName + " clicked");
    }

    public static void d(String msg) {
        if (LOG_STATE == LOG) {
            android.util.Log.d(logType, "" + logHeader + msg);
        }
    }

    public static void e(String msg) {
        if (LOG_STATE == LOG) {
            android.util.Log.e(logType, "" + logHeader + msg);
        }
    }

    public static void e(String msg, Throwable e) {
        if (LOG_STATE == LOG) {
            android.util.Log.e(logType, "" + logHeader + msg, e);
        }
    }

    /**
     * Prefixes indent spaces to show nesting: indent 2 gives "  (Activity) Main end", and zero or
     * a negative value adds none.
     */
    public static void endActivity(String activityClassName, int indent) {
        String ind = "";
        for (int i = 0; i < indent; i++) {
            ind += " ";
        }
        log(ind + "(Activity) " + activityClassName + " end");
    }

    public static void i(String msg) {
        if (LOG_STATE == LOG) {
            android.util.Log.i(logType, "" + logHeader + msg);
        }
    }

    /**
     * Same as d: writes at debug level.
     */
    public static void log(String msg) {
        if (LOG_STATE == LOG) {
            android.util.Log.d(logType, "" + logHeader + msg);
        }
    }

    public static void startActivity(String activityClassName, int indent) {
        String ind = "";
        for (int i = 0; i < indent; i++) {
            ind += " ";
        }
        log(ind + "(Activity) " + activityClassName + " start");
    }

    public static void value(String valueName, String value) {
        log("(Value) " + valueName + " = '" + value + "'");
    }

    public static void w(String msg) {
        if (LOG_STATE == LOG) {
            android.util.Log.w(logType, "" + logHeader + msg);
        }
    }
}
