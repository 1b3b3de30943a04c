/*
 * Keeps the server's remote switches on the device. init opens the "remote_config" store and posts
 * to the config endpoint, and the success callback copies each key of the returned config JSON
 * into that store. getBoolean and getInt read from the same store, so they need init to have run
 * first.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.seldato.base.bean.ConfigResponse;

import java.util.Map;

/**
 * The remote switches ("ad", "maxWords", ...): the server's AppConfig.config, kept on the device
 * and refreshed from the server on init.
 */
public class PrefsStore {

    public SharedPrefs prefs;

    public void init() {
        // Opened before the request is sent, so the callback and the getters both have a store to
        // use.
        prefs = SharedPrefs.getInstance("remote_config");
        NetClient.getInstance().post("/api/config/appConfig", null, AppHolder.getContext(), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ConfigResponse configResponse = new Gson().fromJson(response, ConfigResponse.class);
                if (configResponse == null || !configResponse.isRet() || configResponse.getData() == null) {
                    return;
                }
                // The config arrives as a JSON string inside the response and is parsed into an
                // object whose keys are written one by one; keys the server leaves out keep their
                // stored values.
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(configResponse.getData().getConfig()).getAsJsonObject().entrySet()) {
                    JsonPrimitive value = entry.getValue().getAsJsonPrimitive();
                    // A boolean goes to putBoolean and every other primitive to putInt, e.g. "ad":
                    // true is stored as a boolean and "maxWords": 20 as an int.
                    if (value.isBoolean()) {
                        prefs.putBoolean(entry.getKey(), value.getAsBoolean());
                    } else {
                        prefs.putInt(entry.getKey(), value.getAsInt());
                    }
                }
            }

            // Errors are ignored, so the values from the last successful fetch stay in use.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }
}
