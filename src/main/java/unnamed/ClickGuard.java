package unnamed;

import android.os.SystemClock;

/**
 * App-wide debounce: isFastClick() is true when the last accepted click was under a second ago.
 */
public class ClickGuard {

    public static final long MIN_INTERVAL = 1000;
    public static long lastClickTime;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
