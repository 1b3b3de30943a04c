/*
 * Sends the current user's id and an invite code to the invite endpoint, then passes the whole
 * parsed response, or an error, to the callback.
 */
package unnamed;

import com.google.gson.Gson;
import com.seldato.base.bean.JumpResponse;

public class InviteCodeRequest extends StoreHolder {

    /**
     * 填写邀请码; on success data holds the coins given for it.
     */
    public void submit(String inviteCode, final LoadCallback<JumpResponse> callback) {
        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        store.put("uid", UserManager.getUser().getId());
        store.put("inviteCode", inviteCode);
        NetClient.getInstance().post("/api/invite/inputCode", store, AppHolder.getContext(), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                JumpResponse jumpResponse = new Gson().fromJson(response, JumpResponse.class);
                if (jumpResponse != null && jumpResponse.isRet()) {
                    // Success hands over the full response object, so the caller reads the granted
                    // coins from its data.
                    callback.onSuccess(jumpResponse);
                } else {
                    // A ret false reply shows the server's own msg. Only a reply that parses to
                    // null uses the fixed text.
                    callback.onError(-1, jumpResponse != null ? jumpResponse.getMsg() : "填写邀请码失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }
}
