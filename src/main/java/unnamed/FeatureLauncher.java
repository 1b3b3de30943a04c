package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taltavan.life.activity.InvateFriendActivity;
import com.taltavan.life.activity.RedPkgActivity;
import com.taltavan.life.activity.RedRainActivity;
import com.taltavan.life.activity.WheelSurfActivity;
import com.taltavan.woaizoulu.activity.NewAdvanceActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Opens the feature screens from the tabs, and plays a reward video behind a LoadingDialog.
 */
public class FeatureLauncher {

    public static void openWheel(Activity activity) {
        activity.startActivity(new Intent(activity, WheelSurfActivity.class));
    }

    public static void openRedRain(Activity activity) {
        activity.startActivity(new Intent(activity, RedRainActivity.class));
    }

    public static void openShakeRedPkg(Activity activity) {
        activity.startActivity(new Intent(activity, RedPkgActivity.class));
    }

    public static void openInviteFriend(Activity activity) {
        activity.startActivity(new Intent(activity, InvateFriendActivity.class));
    }

    /**
     * Withdrawing needs the WeChat openid: without one WeChat is asked to log in first, and its
     * answer (WXEntryActivity.onResp, then wxLogin) opens the withdraw screen.
     */
    public static void openWithdraw(Activity activity) {
        if (TextUtils.isEmpty(DevicePrefs.getAdvanceOpenid())) {
            IWXAPI api = WxApi.getInstance().with(activity);
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShort(activity, "未安装微信");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "withdraw";
            api.sendReq(req);
            return;
        }
        activity.startActivity(new Intent(activity, NewAdvanceActivity.class));
    }

    /**
     * Shows the loading dialog with the coins at stake, loads the video and shows it 2 s later if it
     * has loaded; the callback hears the close.
     */
    public static void showRewardAd(Activity activity, View view, int coins, String codeId, AdCallback callback) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        loadingDialog.setCoins(coins);
        RewardAdLoader2 loader = new RewardAdLoader2().setCodeId(codeId).setCallback(callback);
        loader.load(activity);
        view.postDelayed(() -> {
            loadingDialog.dismiss();
            if (loader.getRewardVideoAd() != null) {
                loader.getRewardVideoAd().showRewardVideoAd(activity);
            }
        }, 2000);
    }
}
