/*
 * Runs on the UI thread after a claim through ClaimCallback succeeds. It uses up one of today's
 * answer attempts, then builds and shows a NativeAdDialog for the claimed amount.
 * RewardAdCallback, RewardButtonListener and CloseButtonListener each hold this task to reach the
 * fragment and amount. The hint text is set only after show(), and the remaining-attempts label is
 * rewritten last.
 */
package com.taltavan.woaizoulu.fragment;

import unnamed.DevicePrefs;
import unnamed.NativeAdDialog;
import unnamed.PrefsManager;

public class RewardDialogTask implements Runnable {
    public final ClaimCallback claimCallback;

    public RewardDialogTask(ClaimCallback claimCallback) {
        this.claimCallback = claimCallback;
    }

    @Override
    public void run() {
        DevicePrefs.decrementLessWords(PrefsManager.getInstance().getInt("maxWords",30));
        final NativeAdDialog dialog = new NativeAdDialog(claimCallback.fragment.getActivity());
        dialog.setStatKey("YOUR_AD_CODE_ID_4");
        dialog.setTotalCount(claimCallback.amount);
        dialog.setCallback(new RewardAdCallback(this));
        dialog.setRewardClickListener(new RewardButtonListener(this, dialog));
        dialog.setCloseClickListener(new CloseButtonListener(this, dialog));
        dialog.setAdTag("YOUR_AD_CODE_ID_5");
        dialog.show();
        dialog.setHintText("继续答题");
        claimCallback.fragment.tvLess.setText("今日剩余答题次数 "+DevicePrefs.getLessWords(PrefsManager.getInstance().getInt("maxWords",30)) +" ");
    }
}
