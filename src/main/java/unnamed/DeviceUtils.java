/*
 * Derives device identifiers: the Android ID from system settings, an MD5 hex digest of it, and
 * the telephony device ID. getDeviceId reads the device ID through the app-wide context when
 * READ_PHONE_STATE is granted and otherwise returns the hashed Android ID. The digest path runs
 * md5 into toHex. The public static cache fields are shared by every caller.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.security.MessageDigest;

public class DeviceUtils {
    public static String androidIdCache;
    public static String deviceIdCache;

    public static String getAndroidId(Context ctx) {
        // A non-empty androidIdCache is returned as is. Otherwise settings are queried again on
        // every call, and any exception gives an empty string.
        if(TextUtils.isEmpty(androidIdCache)) {
            try {
                return Settings.System.getString(ctx.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }
        } else{
            return androidIdCache;
        }
    }

    public static String getHashedAndroidId(Context ctx) {
        final String androidId = getAndroidId(ctx);
        return hashOrZeros(androidId);
    }

    /**
     * Null or empty input gives 32 '0' characters, the same length as an MD5 hex digest (16 bytes,
     * two characters each). Any other input is hashed.
     */
    public static String hashOrZeros(String val){
        if (TextUtils.isEmpty(val)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 32; i++) {
                sb.append('0');
            }
            return sb.toString();
        }else {
            return md5(val);
        }
    }

    public static String md5(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() without a charset uses the platform default encoding, so the digest
            // depends on it for non-ASCII input.
            digest.update(input.getBytes());
            final byte[] messageDigest = digest.digest();
            return toHex(messageDigest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Null is returned only when the digest step throws.
        return null;
    }

    public static String toHex(byte[] data) {
        if (data == null) return null;

        final String HEX_CHARS = "0123456789abcdef";
        int len = data.length;

        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = 0; i < len; ++i) {
            // Each byte becomes two lowercase characters, high nibble first. For example, byte
            // 0xA7 gives 0xA0 >>> 4 = 10, which is 'a', then 0x07, which is '7'.
            sb.append(HEX_CHARS.charAt((data[i] & 0xF0) >>> 4));
            sb.append(HEX_CHARS.charAt((data[i] & 0x0F)));
        }
        return sb.toString();
    }

    public static String getDeviceId() {
        if(TextUtils.isEmpty(deviceIdCache)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)AppHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                // Without the permission, the hashed Android ID is returned and nothing is cached,
                // so the check runs again on the next call.
                if(ContextCompat.checkSelfPermission(AppHolder.getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                    return getHashedAndroidId(AppHolder.getContext());
                }
                // A null result from the platform is stored and returned as null.
                deviceIdCache = telephonyManager.getDeviceId();

            }catch (Exception ex){
                // An empty cache still counts as unset, so the next call tries again.
                deviceIdCache = "";
            }
        }
        return deviceIdCache;
    }
}
