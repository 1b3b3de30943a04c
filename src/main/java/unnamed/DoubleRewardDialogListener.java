package unnamed;

import com.taltavan.woaizoulu.fragment.StepFragment;

/**
 * Reward video outcome for the dialog that shows a doubled home-coin reward: once the video closes
 * the dialog goes and the home page reloads its balance.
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
        fragment.loadMyCoins();
    }

    @Override
    public void onVideoComplete() {
    }
}
