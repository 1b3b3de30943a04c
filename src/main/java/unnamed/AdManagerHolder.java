package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the ad SDK's manager, taken once at application start.
 */
public class AdManagerHolder {

    public static TTAdManager adManager;

    public static void init(Context context) {
        adManager = TTAdSdk.getAdManager();
    }

    public static TTAdManager get() {
        return adManager;
    }
}
