/*
 * Posts the current user's id to the invite friend-count endpoint and passes the parsed data, or
 * an error, to the callback.
 */
package unnamed;

import com.google.gson.Gson;
import com.seldato.base.bean.FriendCountBean;
import com.seldato.base.bean.MyFriendResponse;

public class FriendApi extends StoreHolder {

    /**
     * 获取邀请的好友数和邀请所得金币
     */
    public void fetchFriendCount(final LoadCallback<FriendCountBean> callback) {
        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        // The uid is read from UserManager's current user each time the call is made.
        store.put("uid", UserManager.getUser().getId());
        NetClient.getInstance().post("/api/invite/friendCount", store, AppHolder.getContext(), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                MyFriendResponse friendResponse = new Gson().fromJson(response, MyFriendResponse.class);
                // Network errors keep their own code and message. A null parse or ret false
                // becomes -1 with a fixed text.
                if (friendResponse != null && friendResponse.isRet()) {
                    callback.onSuccess(friendResponse.getData());
                } else {
                    callback.onError(-1, "获取好友信息失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }
}
