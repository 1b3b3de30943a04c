/*
 * Wraps three POST calls to coin, withdraw and new-user endpoints. Each fills the store inherited
 * from StoreHolder with the current user's id plus its own fields, sends it through NetClient,
 * parses the reply with Gson and reports to a LoadCallback. A null callback makes each method
 * return without a request. A reply that parses to null or whose isRet is false becomes an error
 * with code -1.
 */
package unnamed;

import com.taltavan.life.app.MyApplication;
import com.taltavan.life.module.BaseResponse;
import com.seldato.base.bean.MyCoins;
import com.seldato.base.bean.MyCoinsResponse;
import com.seldato.base.bean.WithDrawHistory;
import com.seldato.base.bean.WithdrawHistoryResponse;
import com.google.gson.Gson;

import java.util.List;

public class UserCoinApi extends StoreHolder {

    public void getMyCoins(final LoadCallback<MyCoins> callback) {
        if(callback == null) {
            return;
        }
        // Throttles through MyApplication.lastRequestTime: a call within 500 ms of the last
        // stamped one returns silently and its callback is never invoked. For example, a call 300
        // ms after the previous one is dropped.
        if (System.currentTimeMillis() - MyApplication.lastRequestTime < 500) {
            return;
        }
        MyApplication.lastRequestTime = System.currentTimeMillis();

        store.put("uid", UserManager.getUser().getId());
        NetClient.getInstance().post("/api/coin/myCoins", store, AppHolder.getContext(), new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                MyCoinsResponse response = new Gson().fromJson(result, MyCoinsResponse.class);
                if(response != null && response.isRet()){
                    // Passes getData() as parsed; Gson leaves it null when the reply has no data
                    // field.
                    callback.onSuccess(response.getData());
                }else {
                    callback.onError(-1, "获取我的金币失败");
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    public void getWithdrawHistory(int pageNum, final LoadCallback<List<WithDrawHistory>> callback) {
        if(callback == null) {
            return;
        }
        store.put("uid", UserManager.getUser().getId());
        store.put("pageNum", pageNum);
        NetClient.getInstance().post("/api/withdraw/withdrawHistory", store, AppHolder.getContext(), new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                WithdrawHistoryResponse withdrawHistoryResponse = new Gson().fromJson(result, WithdrawHistoryResponse.class);
                if(withdrawHistoryResponse != null && withdrawHistoryResponse.isRet()){
                    callback.onSuccess(withdrawHistoryResponse.getData());
                }else {
                    callback.onError(-1, "获取我的金币失败");
                }

            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    public void addNewUser(int coinAmount, final LoadCallback callback) {
        if(callback == null) {
            return;
        }
        store.put("uid", UserManager.getUser().getId());
        store.put("golds", coinAmount);
        NetClient.getInstance().post("/api/user/addNewUser", store, AppHolder.getContext(), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if(baseResponse != null && baseResponse.isRet()){
                    callback.onSuccess(baseResponse);
                }else {
                    callback.onError(-1, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                // The server's code and message are replaced by -1 and an empty string, so callers
                // cannot tell a network failure from a rejected reply.
                callback.onError(-1, "");
            }
        });
    }

}
