/*
 * Posts a withdrawal request after adding the current user id to the inherited store map. It
 * reports the parsed BaseResponse, or an error code with a message, to the callback.
 */
package unnamed;

import com.taltavan.life.module.BaseResponse;
import com.google.gson.Gson;

public class WithdrawRequest extends StoreHolder {


    public void requestWithdraw(LoadCallback callback) {
        // Without a callback the request is not sent at all.
        if (callback == null) {
            return;
        }
        store.put("uid", UserManager.getUser().getId());
        NetClient.getInstance().post("/api/withdraw/v3/newWithDraw", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess(String body) {
                // A null body, an empty body that Gson parses to null, and a response whose isRet
                // is false all go to onError with code -1, each with its own message.
                if (body != null) {

                    BaseResponse response = new Gson().fromJson(body, BaseResponse.class);
                    if (response == null || !response.isRet()) {
                        callback.onError(-1, response != null ? response.getMsg() : "查询失败!");
                    } else {
                        callback.onSuccess(response);
                    }

                } else {
                    callback.onError(-1, "不展示!");
                }
            }
        });
    }
}
