/*
 * Keeps one lazily created WeChat OpenSDK handle: getInstance makes the singleton, and with
 * creates the IWXAPI on its first call and reuses it after that.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's one WeChat OpenSDK handle, registered once under the app id.
 */
public class WxApi {

    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static WxApi instance;
    public IWXAPI api;

    public static WxApi getInstance() {
        if (instance == null) {
            instance = new WxApi();
        }
        return instance;
    }

    public void register(Context context) {
        // Registration goes through with, so calling register first creates the handle as well.
        with(context).registerApp(APP_ID);
    }

    public IWXAPI with(Context context) {
        if (api == null) {
            // Built from the application context, so the kept handle holds no Activity; contexts
            // passed to later calls are ignored.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        }
        return api;
    }
}
