package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * Opens the WeChat step mini program; it answers WXEntryActivity.onResp (type 19) with today's
 * WeChat steps in extMsg.
 */
public class WxStepSync {

    public static final String MINI_PROGRAM_ID = "YOUR_WX_STEP_MINI_PROGRAM_ID";
    public static WxStepSync instance;

    public static WxStepSync getInstance() {
        if (instance == null) {
            instance = new WxStepSync();
        }
        return instance;
    }

    public void sync(Context context) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        WxApi.getInstance().with(context).sendReq(req);
    }
}
