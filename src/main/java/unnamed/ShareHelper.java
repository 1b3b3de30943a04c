/*
 * Builds a text message holding the user's invite code and sends it to a WeChat chat, stopping
 * with a toast when WeChat isn't installed.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Sends the user's invite text to a WeChat chat through the OpenSDK.
 */
public class ShareHelper {

    public static void share(Activity activity) {
        IWXAPI api = WxApi.getInstance().with(activity);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(activity, "未安装微信");
            return;
        }
        WXTextObject textObject = new WXTextObject();
        // The money argument "3" is the amount in yuan that the invite text promises a new friend.
        textObject.text = ShareTextBuilder.buildText("步步走", UserManager.getUser().getInviteCode(), "3");
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = textObject.text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time is added so each request gets its own transaction id.
        req.transaction = "invite" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
