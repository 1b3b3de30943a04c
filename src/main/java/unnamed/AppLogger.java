/*
 * Static logging front end with two gates: nothing gets through unless enabled is true, and the
 * tag-plus-varargs methods also compare the Android priority with level, where lower values are
 * more verbose (DEBUG 3 < INFO 4 < WARN 5 < ERROR 6). Those methods join their arguments with
 * joinArgs and pass one string to the per-priority log*Text methods, which repeat the enabled and
 * null checks. With the defaults (level INFO, disabled), every call returns early until enable()
 * runs.
 */
package unnamed;

public class AppLogger {
    public static int level = android.util.Log.INFO;
    public static boolean enabled = false;

    public static void setLevel(int l) {
        level = l;
    }

    /**
     * 强制打开日志
     */
    public static void enable() {
        // Enabling also lowers the threshold to DEBUG, so debug(tag, ...) calls pass the level
        // test as well.
        enabled = true;
        setLevel(android.util.Log.DEBUG);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void error(String message) {
        // The single-message overloads check only enabled and not level, so once enabled they pass
        // at any threshold.
        if (!enabled) return;
        logErrorText("Logger", message);
    }

    public static void debug(String tag, Object... obj) {
        if (!enabled) return;
        if (obj == null) return;
        if (level <= android.util.Log.DEBUG) {
            trace(tag, joinArgs(obj));
        }
    }

    /**
     * Reads level alone and ignores enabled, so it can return true while debug() still drops
     * everything.
     */
    public static boolean isDebugEnabled() {
        return level <= android.util.Log.DEBUG;
    }

    public static void info(String message) {
        if (!enabled) return;
        logInfoTextAlt("Logger", message);
    }

    public static void info(String tag, Object... obj) {
        if (!enabled) return;
        if (obj == null) return;
        if (level <= android.util.Log.INFO) {
            logInfoTextAlt(tag, joinArgs(obj));
        }
    }

    public static void warn(String message) {
        if (!enabled) return;
        logWarnText("Logger", message);
    }

    public static void warn(String tag, Object... obj) {
        if (!enabled) return;
        if (obj == null) return;
        if (level <= android.util.Log.WARN) {
            logWarnText(tag, joinArgs(obj));
        }
    }

    public static void error(String tag, Object... obj) {
        if (!enabled) return;
        if (obj == null) return;
        if (level <= android.util.Log.ERROR) {
            logErrorText(tag, joinArgs(obj));
        }
    }

    public static void trace(String tag, String message) {
        if (!enabled) return;
        if (message == null) return;

    }

    public static void logInfoTextAlt(String tag, String message) {
        if (!enabled) return;
        if (message == null) return;

    }

    public static void logDebugText(String tag, String message) {
    }

    public static void logInfoText(String tag, String message) {
        if (!enabled) return;
        if (message == null) return;

    }

    public static void logWarnText(String tag, String message) {
        if (!enabled) return;
        if (message == null) return;

    }

    public static void logErrorText(String tag, String message) {
        if (!enabled) return;
        if (message == null) return;

    }

    public static void logDebugThrowable(String tag, String message, Throwable throwable) {
        if (!enabled) return;
        if (message == null && throwable == null) return;
    }

    public static void logInfoThrowable(String tag, String message, Throwable throwable) {
        if (!enabled) return;
        if (message == null && throwable == null) return;
    }

    public static void logWarnThrowable(String tag, String message, Throwable throwable) {
        if (!enabled) return;
        if (message == null && throwable == null) return;
    }

    public static String joinArgs(Object... args) {
        if (args == null || args.length == 0) {
            return "";
        }

        // Each argument is followed by one space, and a null becomes " null "; for ("a", null, 3)
        // the result is "a  null  3 ", with a trailing space.
        StringBuilder sb = new StringBuilder();

        for (Object param : args) {
            if (param != null) {
                sb.append(param.toString());
            } else {
                sb.append(" null ");
            }

            sb.append(" ");
        }

        return sb.toString();
    }
}
