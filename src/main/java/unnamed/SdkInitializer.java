package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Readies the ad SDK from the splash screen: prepare asks for the permissions its ads want, start
 * makes sure its manager is held before the first screen loads ads.
 */
public class SdkInitializer {

    public static void prepare(Activity activity) {
        AdManagerHolder.get().requestPermissionIfNecessary(activity);
    }

    public static void start(Activity activity, Context context, boolean enabled) {
        if (enabled) {
            AdManagerHolder.init(context);
        }
    }
}
