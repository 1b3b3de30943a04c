/*
 * Posts the current user's id to the home-page coins endpoint and passes the parsed data to the
 * callback. If isValid fails, it reports an error at once and sends no request. Any response that
 * is null or not marked ret, and any transport error, reports code -1 with one fixed message,
 * dropping the server's code and description.
 */
package unnamed;

import com.seldato.base.bean.MainPageCoinV3Response;
import com.seldato.base.bean.StepRandomGold;
import com.google.gson.Gson;

public class MainPageCoinRequest extends StoreHolder {
    public void fetchStepRandomGold(final LoadCallback<StepRandomGold> callback) {
        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        store.put("uid", UserManager.getUser().getId());
        NetClient.getInstance().post("/api/home/v4/mainPageCoins", store, AppHolder.getContext(), new ResponseCallback() {
            @Override
            public void onSuccess(String responseJson) {
                MainPageCoinV3Response response = new Gson().fromJson(responseJson, MainPageCoinV3Response.class);
                if (response != null && response.isRet()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onError(-1, "获取首页金币失败");
                }
            }

            @Override
            public void onError(int code, String description) {
                callback.onError(-1, "获取首页金币失败");
            }
        });
    }
}
