package unnamed;

import com.seldato.base.bean.SignBean;
import com.taltavan.life.wxapi.WXEntryActivity;

/**
 * Ends the daily sign dialog's reward video: once it closes, today's entry is signed.
 */
public class SignRewardAdCallback implements AdCallback {

    public WXEntryActivity activity;
    public SignBean bean;

    public SignRewardAdCallback(WXEntryActivity activity, SignBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onAdClose(boolean rewarded) {
        activity.submitSign(bean.getCoins(), bean.getId(), bean.getDayIndex());
    }

    @Override
    public void onVideoComplete() {
    }
}
