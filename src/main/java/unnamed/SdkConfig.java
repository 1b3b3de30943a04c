package unnamed;

/**
 * The app id the ad SDK is registered under, set at application start.
 */
public class SdkConfig {

    public static String appId;

    public static void init(String appId) {
        SdkConfig.appId = appId;
    }
}
