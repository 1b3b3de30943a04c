/*
 * Sends two POST requests through NetClient using the inherited store map: one fetches the wheel
 * configuration and one uploads today's step count. Each first checks isValid(), then adds the
 * user id, parses the reply with Gson and reports to the caller's LoadCallback. Every error
 * reaches the caller with code -1 and a fixed or server-supplied message.
 */
package unnamed;

import com.taltavan.life.module.BaseResponse;
import com.seldato.base.bean.WheelsurfResp;
import com.seldato.base.bean.WheesurfConfigInfo;
import com.google.gson.Gson;

public class WheelStepRequest extends StoreHolder {
    public void fetchWheelConfig(LoadCallback<WheesurfConfigInfo> callback) {
        // When isValid() is false, nothing is sent and the callback gets the network-check
        // message.
        if(!isValid()){
            callback.onError(-1, "请检查网络连接");
            return;
        }
        // UserManager.getUser() must return a user here, because its id is read without a check.
        store.put("uid", UserManager.getUser().getId());
        NetClient.getInstance().post("/api/safe/wheelsurf", store,
                AppHolder.getContext(), new ResponseCallback() {
                    @Override
                    public void onSuccess(String json) {
                        WheelsurfResp info =  new Gson().fromJson(json, WheelsurfResp.class);
                        // Success requires both a parsed body and isRet(). Only the data part is
                        // handed on.
                        if(info!=null&&info.isRet()){
                            callback.onSuccess(info.getData());
                        }else{
                            // The server's msg is used when the body parsed but ret is false. A
                            // null parse, as Gson returns for empty input, gets the default text.
                            callback.onError(-1, info != null ? info.getMsg() : "一大波奖励正在路上拥堵，请稍后的重试");
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // The transport code and message are dropped in favour of -1 and the
                        // default text.
                        callback.onError(-1, "一大波奖励正在路上拥堵，请稍后的重试");
                    }
                });
    }

    public void addTodaySteps(int step, LoadCallback cb){
        if(!isValid()){
            cb.onError(-1, "请检查网络连接");
            return;
        }
        store.put("uid", UserManager.getUser().getId());
        // The steps value goes into the same store as uid, so both are sent in this request.
        store.put("steps", step);
        NetClient.getInstance().post("/api/step/addTodayStep", store,
                AppHolder.getContext(), new ResponseCallback() {
                    @Override
                    public void onSuccess(String json) {
                        BaseResponse info =  new Gson().fromJson(json, BaseResponse.class);
                        if(info!=null&&info.isRet()){
                            // The caller receives the raw JSON string, not the parsed response.
                            cb.onSuccess(json);

                        }else{
                            cb.onError(-1, "同步步数失败");
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // Network failures and a ret of false report the same message, so the
                        // caller cannot tell them apart.
                        cb.onError(-1, "同步步数失败");
                    }
                });
    }


}
