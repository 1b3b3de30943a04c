/*
 * Grants coin rewards for watched videos. claimReward checks the remaining daily count, loads a
 * reward video through RewardVideoLoader, and once the video is verified calls requestReward. Only
 * a successful server reply decrements the count and opens a NativeAdDialog. requestReward hands
 * results to the UI thread and drops them when the activity is gone.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.seldato.base.bean.BaseResponse;

public class RewardHelper {

    public static int getRemainingCount(int dailyLimit, String placeId) {
        return DevicePrefs.getVideoPlaceCount(dailyLimit, placeId);
    }

    public interface RewardCallback {
        void onSuccess();
    }

    public static void requestReward(int statIndex, int id, Activity activity, RewardCallback callback) {
        // Without a callback no request is sent at all.
        if (callback == null) {
            return;
        }
        new CoinApi().addPlaceGolds(statIndex, id, new LoadCallback<BaseResponse>() {
            @Override
            public void onError(int code, String message) {
                // With a null or finishing activity, errors and replies are dropped: neither the
                // toast nor the callback runs.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> {
                        ToastUtils.showShort(activity, "奖励领取失败");
                    });
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> {
                        // Success needs a non-null response whose isRet is true; anything else
                        // shows the failure toast.
                        if(baseResponse != null && baseResponse.isRet()){
                            callback.onSuccess();
                        }else{
                            ToastUtils.showShort(activity, "奖励领取失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * @param dailyLimit 每天最多的数量
     */
    public static void claimReward(Activity activity, View rewardView, int totalCount, int statIndex, String placeId, String statKey, int dailyLimit) {
        int count = getRemainingCount(dailyLimit, placeId);
        // A count of 0 or less shows the toast and hides rewardView, and no video is loaded.
        if (count < 1) {
            ToastUtils.showShort(activity, "今日次数已用完，试试其它赚钱金币方式吧");
            rewardView.setVisibility(View.GONE);
            return;
        }
        // The click handler, onClose and onError do nothing.
        new RewardVideoLoader(activity, rewardView, (v, type) -> { }, new AdRewardCallback() {
            @Override
            public void onClose(boolean success) {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onVerify(boolean success) {
                requestReward(totalCount, statIndex, activity, () -> {
                    // The daily count drops only after the server confirms, so a failed request
                    // leaves it unchanged.
                    DevicePrefs.decrementVideoPlaceCount(dailyLimit, placeId);
                    NativeAdDialog d = new NativeAdDialog(activity);
                    d.setStatKey(statKey);
                    d.setTotalCount(totalCount);
                    d.show();
                    d.setHintText("继续赚钱");
                });
            }

            @Override
            public void onRewardError(int code, String msg) {
                ToastUtils.showShort(activity, "当前奖励领取人数太多，稍后再来试试吧");
            }
        }, placeId, totalCount);
    }
}
