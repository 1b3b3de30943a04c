/*
 * Writes a channel name to NetLogger under the caller's tag.
 */
package unnamed;

public class ChannelUtils {

    public static void log(String tag, String channel) {
        NetLogger.logTagged(tag, "channel: " + channel);
    }
}
