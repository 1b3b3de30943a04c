/*
 * Keeps per-device values in the preference file named by SPKey.DEVICE_PREF, each through static
 * getters and setters. Many keys start with today's date in yyyyMMdd form, so those counters and
 * flags fall back to their defaults on each new calendar day. Entries from earlier days are never
 * removed by this class. The other keys hold one value across days. Every call fetches the
 * preferences instance again through SharedPrefs.getInstance.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DevicePrefs {
    /**
     * The day prefix is formatted from a new Date at each call, so a read just before midnight and
     * a write just after it use different keys.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Defaults to true until clearAutoSign writes false for today, so each new day starts enabled
     * again.
     */
    public static boolean isAutoSign() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getBoolean(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_AUTO_SIGN, true);
    }

    public static void clearAutoSign() {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putBoolean(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_AUTO_SIGN, false);
    }

    /**
     * Follows the same per-day pattern as isAutoSign, under its own key.
     */
    public static boolean isDoubleSign() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getBoolean(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_DOUBLE_SIGN, true);
    }

    public static void clearDoubleSign() {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putBoolean(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_DOUBLE_SIGN, false);
    }

    /**
     * This key is not date-scoped; it returns an empty string until setAdvanceOpenid stores a
     * value.
     */
    public static String getAdvanceOpenid() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getString(SPKey.DEVICE_KEY_ADVANCE_OPENID, "");
    }

    public static void setAdvanceOpenid(String openid) {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putString(SPKey.DEVICE_KEY_ADVANCE_OPENID, openid);
    }

    /**
     * Returns the count stored for today. If nothing is stored yet it returns the caller's
     * mLessWords, without writing that default back.
     */
    public static int getLessWords(int mLessWords) {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_LESS_WORDS, mLessWords);
    }

    /**
     * Reads with mLessWords as the default and stores one less. With nothing stored today and
     * mLessWords 10, the stored value becomes 9. There is no lower bound, so repeated calls can go
     * below zero.
     */
    public static void decrementLessWords(int mLessWords) {
        int lessWords = SharedPrefs.getInstance(SPKey.DEVICE_PREF).getInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_LESS_WORDS, mLessWords);
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_LESS_WORDS, lessWords - 1);
    }

    public static void setLessWords(int mLessWords, int lessWords) {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).getInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_LESS_WORDS, mLessWords);
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_LESS_WORDS, lessWords);
    }

    /**
     * This key is not date-scoped; notifications count as on until setNotify(false) is stored.
     */
    public static boolean isNotify() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getBoolean(SPKey.DEVICE_KEY_NOTIFY, true);
    }

    public static void setNotify(boolean notify) {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putBoolean(SPKey.DEVICE_KEY_NOTIFY, notify);
    }

    /**
     * Counts per day, so it reads 0 on any day before setWordsLastAddCount has run.
     */
    public static long getWordsLastAddCount() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getLong(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_WORDS_LAST_ADD_COUNT, 0L);
    }

    public static void setWordsLastAddCount(long count) {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putLong(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_WORDS_LAST_ADD_COUNT, count);
    }

    /**
     * With nothing stored it returns the current time, so a caller measuring elapsed time sees
     * about zero before the first setWordsLastAddTime.
     */
    public static long getWordsLastAddTime() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getLong(SPKey.DEVICE_KEY_WORDS_LAST_ADD_TIME, System.currentTimeMillis());
    }

    public static void setWordsLastAddTime() {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putLong(SPKey.DEVICE_KEY_WORDS_LAST_ADD_TIME, System.currentTimeMillis());
    }

    /**
     * This flag spans days: it is false until setHasShownAutoDialog runs, and nothing here sets it
     * back.
     */
    public static boolean hasShownAutoDialog() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getBoolean(SPKey.DEVICE_KEY_HAS_SHOW_AUTO_DIALOG, false);
    }

    public static void setHasShownAutoDialog() {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putBoolean(SPKey.DEVICE_KEY_HAS_SHOW_AUTO_DIALOG, true);
    }

    /**
     * Returns null, not an empty string, when no token is stored.
     */
    public static String getDeviceToken() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getString(SPKey.DEVICE_KEY_DEVICE_TOKEN, null);
    }

    public static void setMyTotalGolds(int myTotalGolds) {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putInt(SPKey.DEVICE_KEY_MY_TOTAL_GOLDS, myTotalGolds);
    }

    /**
     * Defaults to 0 and is not date-scoped, so the total carries over between days.
     */
    public static int getMyTotalGolds() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getInt(SPKey.DEVICE_KEY_MY_TOTAL_GOLDS, 0);
    }

    /**
     * 0 means no splash time has been recorded; otherwise the value is epoch milliseconds from
     * System.currentTimeMillis.
     */
    public static long getLastSplashTime() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getLong(SPKey.DEVICE_KEY_LASH_SPLASH, 0L);
    }

    public static void setLastSplashTime() {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putLong(SPKey.DEVICE_KEY_LASH_SPLASH, System.currentTimeMillis());
    }

    /**
     * Reads through getTodayPosShowCount, whose default is 1, so the first increment of the day
     * for a posId stores 2.
     */
    public static void incrementTodayPosShowCount(String posId) {
        int count = getTodayPosShowCount(posId);
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_TODAY_POS_SHOW_COUNT + posId, count + 1);
    }

    /**
     * Puts back 1, the same value the getter reports when nothing is stored for today.
     */
    public static void resetTodayPosShowCount(String posId) {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_TODAY_POS_SHOW_COUNT + posId, 1);
    }

    /**
     * posId is appended after the key fragment, so each position keeps its own count per day.
     */
    public static int getTodayPosShowCount(String posId) {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_TODAY_POS_SHOW_COUNT + posId, 1);
    }

    /**
     * The count starts at 0 each day, so the first call of a day stores 1.
     */
    public static void incrementOtherSign() {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_OTHER_SIGN, DevicePrefs.getOtherSign() + 1);
    }

    public static int getOtherSign() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_OTHER_SIGN, 0);
    }

    /**
     * Becomes true for the rest of the day once setTodayWithdraw runs, and reads false again on
     * the next day.
     */
    public static boolean isTodayWithdraw() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getBoolean(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_TODAY_WITHDRAW, false);
    }

    public static void setTodayWithdraw() {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putBoolean(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_TODAY_WITHDRAW, true);
    }

    public static void setStepNum(int num) {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_STEP_NUM, num);
    }

    public static int getStepNum() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_STEP_NUM, 0);
    }

    public static void setLastRedPkgTime(long lastRedPkgTime) {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putLong(SPKey.DEVICE_KEY_LAST_RED_PKG_TIME, lastRedPkgTime);
    }

    /**
     * Each day reads 69 until setWheelCountLess stores a value for that day.
     */
    public static int getWheelCountLess() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_WHEEL_COUNT_LESS, 69);
    }

    public static void setWheelCountLess(int wheelCountLess) {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_WHEEL_COUNT_LESS, wheelCountLess);
    }

    /**
     * Reads with placeCount as the default and stores one less under the key plus scenarios. The
     * first call of a day with placeCount 3 stores 2.
     */
    public static void decrementVideoPlaceCount(int placeCount, String scenarios) {
        SharedPrefs.getInstance(SPKey.DEVICE_PREF).putInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_VIDEO_PLACE_COUNT + scenarios, getVideoPlaceCount(placeCount, scenarios) - 1);
    }

    /**
     * Each scenarios string keeps its own per-day count under a separate key.
     */
    public static int getVideoPlaceCount(int placeCount,String scenarios) {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getInt(dateFormat.format(new Date()) + SPKey.DEVICE_KEY_VIDEO_PLACE_COUNT + scenarios, placeCount);
    }

    public static String getAdvancePhone() {
        return SharedPrefs.getInstance(SPKey.DEVICE_PREF).getString(SPKey.DEVICE_KEY_ADVANCE_PHONE, "");
    }

    /**
     * Holds the preference file name and key fragments. Date-scoped keys put the yyyyMMdd prefix
     * before these, and two of them also append a posId or scenarios string.
     */
    private static class SPKey {
        private final static String DEVICE_PREF = "sp_device";
        private final static String DEVICE_KEY_LAST_RED_PKG_TIME = "KEY_LAST_RED_PKG_TIME";
        private final static String DEVICE_KEY_AUTO_SIGN = "KEY_AUTO_SIGN";
        private final static String DEVICE_KEY_DOUBLE_SIGN = "KEY_DOUBLE_SIGN";
        private final static String DEVICE_KEY_LESS_WORDS = "KEY_LESS_WORDS";
        private final static String DEVICE_KEY_ADVANCE_OPENID = "KEY_ADVANCE_OPENID";
        private final static String DEVICE_KEY_ADVANCE_PHONE = "KEY_ADVANCE_PHONE";
        private final static String DEVICE_KEY_DEVICE_TOKEN = "KEY_DEVICE_TOKEN";
        private final static String DEVICE_KEY_HAS_SHOW_AUTO_DIALOG = "KEY_HAS_SHOW_AUTO_DIALOG";
        private final static String DEVICE_KEY_NOTIFY = "KEY_NOTIFY";
        private final static String DEVICE_KEY_MY_TOTAL_GOLDS = "KEY_MY_TOTAL_GOLDS";
        private final static String DEVICE_KEY_LASH_SPLASH = "KEY_LASH_SPLASH";

        private final static String DEVICE_KEY_WORDS_LAST_ADD_COUNT = "KEY_WORDS_LAST_ADD_COUNT";
        private final static String DEVICE_KEY_WORDS_LAST_ADD_TIME = "KEY_WORDS_LAST_ADD_TIME";

        private final static String DEVICE_KEY_TODAY_POS_SHOW_COUNT = "KEY_TODAY_POS_SHOW_COUNT";
        private final static String DEVICE_KEY_OTHER_SIGN = "KEY_OTHER_SIGN";
        private final static String DEVICE_KEY_TODAY_WITHDRAW = "KEY_TODAY_WITHDRAW";
        private final static String DEVICE_KEY_STEP_NUM = "KEY_STEP_NUM";
        private final static String DEVICE_KEY_WHEEL_COUNT_LESS = "KEY_WHEEL_COUNT_LESS";
        private final static String DEVICE_KEY_VIDEO_PLACE_COUNT = "KEY_VIDEO_PLACE_COUNT";
    }


}
