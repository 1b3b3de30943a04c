package unnamed;

import android.content.Context;

/**
 * Holds the application context and the install channel for code that has no context at hand.
 */
public class AppHolder {

    public static Context context;

    public static String channel;

    public static void init(Context context) {
        AppHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        AppHolder.channel = channel;
    }
}
