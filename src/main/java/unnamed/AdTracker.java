package unnamed;

/**
 * Reports what happened to an ad slot (the loaders' action codes) as a "zouzou_ad" event.
 */
public class AdTracker {

    /**
     * The only ad platform in the app, the TT ad SDK.
     */
    public static final int PLATFORM_TT = 1;

    public static void track(String posId, int action) {
        new AdRequestParams().setAction(action).setPlatform(PLATFORM_TT).setPosIdParam(posId).send();
    }

    public static void trackEvent(String posId, int action) {
        track(posId, action);
    }

    public static void report(String posId, int action) {
        track(posId, action);
    }
}
