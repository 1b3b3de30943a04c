package unnamed;

import android.content.Context;

/**
 * Device flags of the ad flows.
 */
public class AdPrefs {

    /**
     * Whether the new-user reward video has been offered on this device.
     */
    public static void setRewardShown(Context context, boolean shown) {
        context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE).edit().putBoolean("reward_shown", shown).apply();
    }
}
