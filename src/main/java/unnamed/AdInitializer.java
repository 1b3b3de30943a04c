package unnamed;

import com.taltavan.life.app.MyApplication;

/**
 * Readies the ad SDK for screens that load ads of their own, and reports what the user does on
 * the screens (tabs, wheel, invites) as tracking events.
 */
public class AdInitializer {

    public static void init() {
        AdManagerHolder.init(AppHolder.getContext());
    }

    /**
     * @param from where the screen was opened from (its "from" extra)
     * @param type what the action was about, e.g. the claimed box; -1 for nothing
     */
    public static void report(int action, int from, int type) {
        BaseRequest event = new BaseRequest();
        event.eventName = "zouzou_page_act";
        event.setUserType(MyApplication.getUserType());
        event.params.put("action", action);
        event.params.put("from", from);
        event.params.put("type", type);
        event.send();
    }

    public static void report(int action, int from) {
        report(action, from, -1);
    }

    public static void logTabSelect(int action, int tab) {
        BaseRequest event = new BaseRequest();
        event.eventName = "zouzou_tab_select";
        event.setUserType(MyApplication.getUserType());
        event.params.put("action", action);
        event.params.put("tab", tab);
        event.send();
    }
}
