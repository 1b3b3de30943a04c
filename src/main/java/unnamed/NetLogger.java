/*
 * Keeps a static enabled flag and level. enable switches logging on and lowers the level to DEBUG,
 * and log routes through logTagged with the tag NetLog.
 */
package unnamed;

import android.util.Log;

// Checks its inputs, but prints nothing.
public class NetLogger {

    public static boolean enabled = false;

    /**
     * Starts at Log.INFO; setLevel and enable change it, but neither logging method reads it.
     */
    public static int level = Log.INFO;

    public static void setLevel(int level) {
        NetLogger.level = level;
    }

    public static void logLevelTagged(String tag, String message) {
        if (!enabled) return;
        if (message == null) return;
    }


    public static void enable() {
        enabled = true;
        setLevel(Log.DEBUG);
    }

    public static void log(String message) {
        logTagged("NetLog", message);
    }

    public static void logTagged(String tag, String message) {
        if (!enabled) return;
        if (message == null) return;
    }

}
