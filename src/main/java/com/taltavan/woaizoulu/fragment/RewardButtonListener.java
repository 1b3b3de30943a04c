/*
 * Click handler for the reward dialog's reward button. It dismisses the dialog first and then
 * loads the next puzzle, the reverse of the close button's order.
 */
package com.taltavan.woaizoulu.fragment;

import android.view.View;

import unnamed.NativeAdDialog;

public class RewardButtonListener implements View.OnClickListener {
    public final RewardDialogTask dialogTask;
    public final NativeAdDialog dialog;

    public RewardButtonListener(RewardDialogTask dialogTask, NativeAdDialog dialog) {
        this.dialogTask = dialogTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialogTask.claimCallback.fragment.loadWords();
    }
}
