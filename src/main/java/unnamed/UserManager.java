package unnamed;

import com.google.gson.Gson;
import com.seldato.base.bean.PhoneLoginResponse;
import com.seldato.base.bean.UserInfo;

/**
 * Keeps the logged-in user, whose id every request sends as "uid". The user is kept on the device
 * and refreshed by a device login at start-up.
 */
public class UserManager {

    public static UserInfo user;

    public static void init() {
        final SharedPrefs prefs = SharedPrefs.getInstance("user");
        String kept = prefs.getString("user", null);
        if (kept != null) {
            user = new Gson().fromJson(kept, UserInfo.class);
        }
        NetClient.getInstance().post("/api/user/deviceLogin", null, AppHolder.getContext(), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                PhoneLoginResponse loginResponse = new Gson().fromJson(response, PhoneLoginResponse.class);
                if (loginResponse != null && loginResponse.isRet() && loginResponse.getData() != null) {
                    user = loginResponse.getData();
                    prefs.putString("user", new Gson().toJson(user));
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public static UserInfo getUser() {
        return user;
    }

    /**
     * Logs in again while no user is known.
     */
    public static void checkUser() {
        if (user == null) {
            init();
        }
    }
}
