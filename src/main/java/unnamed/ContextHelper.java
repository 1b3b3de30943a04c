/*
 * Deprecated alias that returns DeviceUtils' hashed Android ID.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class ContextHelper {
    @Deprecated
    public static String getIdentifier(Context context) {
        return DeviceUtils.getHashedAndroidId(context);
    }
}
