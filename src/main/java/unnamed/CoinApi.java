/*
 * Client for the coin reward, red packet, sign-in, WeChat login and withdrawal endpoints, built on
 * the shared store map from StoreHolder. Most methods follow the same path: return if the callback
 * is null, check isValid() and report -1 with a network hint, write their fields and the current
 * user's id into store, and post that map through the NetClient singleton. The reply is parsed
 * with Gson into a response bean. A null parse or isRet() false becomes onError(-1, text);
 * otherwise the bean or its payload goes to the LoadCallback. Callbacks run on whatever thread
 * NetClient's HTTP callback uses.
 */
package unnamed;

import com.seldato.base.bean.AskBean;
import com.seldato.base.bean.AskResponse;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.RedPkgResponse;
import com.seldato.base.bean.SignBean;
import com.seldato.base.bean.SignListResponse;
import com.seldato.base.bean.TimeAwardConfig;
import com.seldato.base.bean.TimeAwardResponse;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CoinApi extends StoreHolder {


    /**
     * 领取金币
     */
    public void addGolds(final Integer golds, String placeName, int placeId, final LoadCallback<TimeAwardConfig> callback) {
        // Every failure here reaches the caller as code -1: this gate, a rejected reply, and
        // transport errors, whose errCode and msg the onError handler below discards.
        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        // NetClient lays these keys over its common parameters, so a common field with the same
        // name would be replaced by the value set here.
        this.store.put("uid", UserManager.getUser().getId());
        this.store.put("placeName", placeName);
        this.store.put("placeId", placeId);
        this.store.put("golds", golds);
        NetClient.getInstance().post("/api/coin/v2/addV2Award", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                // The award data is passed on only when the body parses and isRet() is true, so a
                // well-formed reply with ret false is reported as a failure.
                TimeAwardResponse timeAwardResponse = new Gson().fromJson(response, TimeAwardResponse.class);
                if (timeAwardResponse == null || !timeAwardResponse.isRet()) {
                    callback.onError(-1, "获取奖励金币失败");
                } else {
                    callback.onSuccess(timeAwardResponse.getData());
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(-1, "获取奖励金币失败");
            }
        });
    }

    /**
     * 领取红包
     */
    public void fetchRedPkgAward(final LoadCallback<TimeAwardConfig> callback) {
        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }

        // Only uid is added; the endpoint path alone decides which award is requested, and the
        // reply is parsed exactly as in addGolds.
        this.store.put("uid", UserManager.getUser().getId());
        NetClient.getInstance().post("/api/coin/v2/getRedPkgAward", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                TimeAwardResponse timeAwardResponse = new Gson().fromJson(response, TimeAwardResponse.class);
                if (timeAwardResponse == null || !timeAwardResponse.isRet()) {
                    callback.onError(-1, "获取红包失败");
                } else {
                    callback.onSuccess(timeAwardResponse.getData());
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(-1, "获取宝箱失败");
            }
        });
    }

    public void fetchRedRainAward(final LoadCallback<TimeAwardConfig> callback) {
        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }

        // Same flow as fetchRedPkgAward, with its own path and failure text.
        this.store.put("uid", UserManager.getUser().getId());
        NetClient.getInstance().post("/api/coin/v2/getRedRainAward", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                TimeAwardResponse timeAwardResponse = new Gson().fromJson(response, TimeAwardResponse.class);
                if (timeAwardResponse == null || !timeAwardResponse.isRet()) {
                    callback.onError(-1, "获取红包雨失败");
                } else {
                    callback.onSuccess(timeAwardResponse.getData());
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(-1, "获取红包雨失败");
            }
        });
    }

    /**
     * 领取宝箱
     */
    public void fetchBoxAward(final LoadCallback<TimeAwardConfig> callback) {
        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }

        // Same flow again for the box award path.
        this.store.put("uid", UserManager.getUser().getId());
        NetClient.getInstance().post("/api/coin/v2/getBoxAward", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                TimeAwardResponse timeAwardResponse = new Gson().fromJson(response, TimeAwardResponse.class);
                if (timeAwardResponse == null || !timeAwardResponse.isRet()) {
                    callback.onError(-1, "获取宝箱失败");
                } else {
                    callback.onSuccess(timeAwardResponse.getData());
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(-1, "获取宝箱失败");
            }
        });
    }

    /**
     * 微信登录
     */
    public void wxLogin(String code, final LoadCallback<String> callback) {
        // A null callback returns before anything is posted.
        if (callback == null) {
            return;
        }

        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }

        this.store.put("uid", UserManager.getUser().getId());
        // code comes from the caller and is sent in the body together with uid.
        this.store.put("code", code);

        NetClient.getInstance().post("/api/wx/bubuWxLogin", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                AskResponse askResponse = new Gson().fromJson(response, AskResponse.class);
                if (askResponse == null || !askResponse.isRet()) {
                    callback.onError(-1, "微信登陆失败");
                } else {
                    // On success the caller receives the envelope's msg string, not a data object.
                    callback.onSuccess(askResponse.getMsg());
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                // Transport failures keep NetClient's own code and text here: -1 for no network,
                // -2 for HTTP or I/O failure.
                callback.onError(errCode, msg);
            }
        });
    }

    /**
     * 点击小红包
     */
    public void clickRedPkg(final LoadCallback<RedPkgResponse> callback) {
        if (callback == null) {
            return;
        }

        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }

        this.store.put("uid", UserManager.getUser().getId());

        NetClient.getInstance().post("/api/redPkg/click", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                // The parsed response is passed on without an isRet() check, so the caller has to
                // inspect it. Only a null parse becomes an error, and its message is empty.
                RedPkgResponse redPkgResponse = new Gson().fromJson(response, RedPkgResponse.class);
                if (redPkgResponse != null) {
                    callback.onSuccess(redPkgResponse);
                } else {
                    callback.onError(-1, "");
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(-1, "");
            }
        });
    }

    /**
     * 获取签到的列表
     */
    public void fetchSignList(final LoadCallback<List<SignBean>> callback) {
        if (callback == null) {
            return;
        }

        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }

        this.store.put("uid", UserManager.getUser().getId());

        NetClient.getInstance().post("/api/sign/signList", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                SignListResponse signListResponse = new Gson().fromJson(response, SignListResponse.class);
                if (signListResponse == null || !signListResponse.isRet()) {
                    callback.onError(-1, "获取签到列表失败");
                } else {
                    // The list from getData() is handed over as returned, without a copy or null
                    // check.
                    callback.onSuccess(signListResponse.getData());
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(-1, "获取签到列表失败");
            }
        });
    }

    /**
     * 签到
     */
    public void sign(String signKey, final int needCoins, final LoadCallback<Integer> callback) {
        if (callback == null) {
            return;
        }

        // There is no isValid() gate here; the only connectivity check is the one inside
        // NetClient.post, which reports -1.
        this.store.put("signkey", signKey);
        this.store.put("uid", UserManager.getUser().getId());

        NetClient.getInstance().post("/api/sign/sign", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                SignListResponse signListResponse = new Gson().fromJson(response, SignListResponse.class);
                if (signListResponse == null || !signListResponse.isRet()) {
                    callback.onError(-1, "签到失败");
                } else {
                    // The success value is the caller's own needCoins echoed back, not a figure
                    // read from the response.
                    callback.onSuccess(needCoins);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(errCode, msg);
            }
        });
    }

    /**
     * 领取首页金币
     */
    public void addMainPageCoins(String coinUniq, final LoadCallback<BaseResponse> callback) {
        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }

        this.store.put("uid", UserManager.getUser().getId());
        // coinUniq is supplied by the caller here, whereas addPlaceGolds generates its own.
        this.store.put("coinUniq", coinUniq);

        NetClient.getInstance().post("/api/home/addMainPageCoins", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse == null || !baseResponse.isRet()) {
                    callback.onError(-1, "领取金币失败");
                } else {
                    // The whole BaseResponse is passed on once isRet() is true.
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(errCode, msg);
            }
        });
    }

    /**
     * 获取奖励金币
     */
    public void addPlaceGolds(final int coins, int placeId, final LoadCallback<BaseResponse> callback) {
        if (callback == null) {
            return;
        }

        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }

        this.store.put("uid", UserManager.getUser().getId());
        // A new coinUniq is generated on each call, so retrying the same award sends a different
        // value.
        this.store.put("coinUniq", generateUniqueCode(UserManager.getUser().getId()));
        this.store.put("coins", coins);
        this.store.put("placeId", placeId);

        NetClient.getInstance().post("/api/coin/addPlaceGolds", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse == null || !baseResponse.isRet()) {
                    callback.onError(-1, "获取奖励失败");
                } else {
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(errCode, msg);
            }
        });
    }


    public final String generateUniqueCode(int userId) {
        // Builds a 14-digit timestamp in the default time zone, then the decimal user id, then
        // three random digits. For user 42 and digits 7, 0, 5, the code ends in "42705". The
        // length varies with the id. Two calls for the same user within one second differ only in
        // those 1000 possible suffixes.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String randomNumber = "";
        Random random = new Random();
        for (int i = 0; i < 3; i++) {
            randomNumber += random.nextInt(10);
        }
        return timestamp + userId + randomNumber;
    }

    public void withdrawAsk(final int coins, String openId, final LoadCallback<AskBean> callback) {
        if (callback == null) {
            return;
        }

        if (!isValid()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }

        this.store.put("uid", UserManager.getUser().getId());
        // coins and openId are sent as given; on success the caller receives getData() as an
        // AskBean.
        this.store.put("coins", coins);
        this.store.put("openId", openId);

        NetClient.getInstance().post("/api/withdraw/bbwxAsk", store, AppHolder.getContext(), new ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                AskResponse askResponse = new Gson().fromJson(response, AskResponse.class);
                if (askResponse == null || !askResponse.isRet()) {
                    callback.onError(-1, "提现失败");
                } else {
                    // Failures other than a rejected reply keep NetClient's code and message, as
                    // in sign and addPlaceGolds.
                    callback.onSuccess(askResponse.getData());
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onError(errCode, msg);
            }
        });
    }
}
