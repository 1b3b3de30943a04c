/*
 * Posts uid, page and size to the coin-detail endpoint and hands the parsed list, or an error, to
 * the LoadCallback. The parameters go into the inherited store, which isValid checks first.
 */
package unnamed;

import com.google.gson.Gson;
import com.seldato.base.bean.EarnDetailBean;
import com.seldato.base.bean.EarnDetailsResponse;

import java.util.List;

public class EarnDetailRequest extends StoreHolder {

    /**
     * 金币明细, newest first, one page of the given size.
     */
    public void load(int page, int size, int uid, final LoadCallback<List<EarnDetailBean>> callback) {
        // When the check fails, the callback gets code -1 at once and no request is sent.
        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        store.put("uid", uid);
        store.put("page", page);
        store.put("size", size);
        NetClient.getInstance().post("/api/coin/earnDetails", store, AppHolder.getContext(), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                EarnDetailsResponse detailsResponse = new Gson().fromJson(response, EarnDetailsResponse.class);
                // A reply that parses to null and one with ret false both report -1 with a fixed
                // text, so the server's own message is dropped.
                if (detailsResponse != null && detailsResponse.isRet()) {
                    callback.onSuccess(detailsResponse.getData());
                } else {
                    callback.onError(-1, "获取金币明细失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }
}
