/*
 * Reads the publishing channel from the app's own manifest meta-data, and falls back to "official"
 * when the key is absent or the package lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelHelper {

    /**
     * The channel the build was published through: the manifest's meta-data "CHANNEL", else "official".
     */
    public static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // get is used instead of getString because a numeric manifest value comes back as a
            // non-String object, which String.valueOf turns into text.
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "official";
    }
}
