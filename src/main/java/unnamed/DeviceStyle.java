package unnamed;

import android.content.res.Configuration;
import android.os.Build;

/**
 * What the system's notification shade looks like on this device (for ProgressNotifier's colours).
 */
public class DeviceStyle {

    /** The system is not in night mode. */
    public static boolean isLightStyle() {
        int night = AppHolder.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night != Configuration.UI_MODE_NIGHT_YES;
    }

    /** Android 12 and later draw custom notifications on the system's own light template. */
    public static boolean isLightBackground() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** A narrow screen (under 360dp), where the notification is laid out compactly. */
    public static boolean isCompactLayout() {
        return AppHolder.getContext().getResources().getConfiguration().smallestScreenWidthDp < 360;
    }
}
