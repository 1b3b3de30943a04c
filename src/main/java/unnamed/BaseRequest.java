/*
 * Callers fill params and eventName, then call send or report, which do the same thing; send posts
 * one copy of the values to the tracking endpoint through NetClient. The response and any error
 * are ignored.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A tracking event: its name and params go to the server with the user's uid.
 */
public class BaseRequest {

    public Map params = new HashMap();

    public String eventName;

    public void setUserType(int userType) {
        params.put("user_type", userType);
    }

    public void send() {
        // A copy, so event and uid never stay in params when the same request is sent again.
        Map request = new HashMap(params);
        request.put("event", eventName);
        // uid is added only when a user is known.
        if (UserManager.getUser() != null) {
            request.put("uid", UserManager.getUser().getId());
        }
        NetClient.getInstance().post("/api/track/event", request, AppHolder.getContext(), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public void report() {
        send();
    }
}
