package unnamed;

import com.taltavan.woaizoulu.fragment.StepFragment;

/**
 * Reward video outcome for the dialog that shows a doubled home-coin reward: once the video closes
 * the dialog goes, the coins are credited once more and the home page reloads its balance.
 */
public class DoubleRewardDialogListener implements AdCallback {
    public final StepFragment fragment;
    public final NativeAdDialog dialog;

    public DoubleRewardDialogListener(StepFragment fragment, NativeAdDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onAdClose(boolean rewarded) {
        dialog.dismiss();
        // The doubling credits the dialog's coins once more (place 37, as WXEntryActivity's double).
        RewardHelper.requestReward(dialog.totalCount, 37, fragment.activity(), fragment::loadMyCoins);
    }

    @Override
    public void onVideoComplete() {
    }
}
