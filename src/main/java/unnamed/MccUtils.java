package unnamed;

import java.util.Calendar;

public class MccUtils {

    /**
     * An install from before today makes an old user; one from today a new user.
     */
    public static boolean isOldUser(long firstInstallTime) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return firstInstallTime < today.getTimeInMillis();
    }
}
