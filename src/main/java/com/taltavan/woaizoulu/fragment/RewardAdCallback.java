/*
 * Ad callback for the reward dialog. When the ad closes, whatever the rewarded flag says, it loads
 * the next puzzle and claims the same coin amount again with code 44.
 */
package com.taltavan.woaizoulu.fragment;

import unnamed.AdCallback;

public class RewardAdCallback implements AdCallback {
    public final RewardDialogTask dialogTask;

    public RewardAdCallback(RewardDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onAdClose(boolean rewarded) {
        dialogTask.claimCallback.fragment.loadWords();
        dialogTask.claimCallback.fragment.claimReward(dialogTask.claimCallback.amount,44);
    }

    @Override
    public void onVideoComplete() {
    }
}
