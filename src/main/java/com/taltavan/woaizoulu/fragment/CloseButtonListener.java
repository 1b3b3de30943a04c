/*
 * Click handler for the reward dialog's close button. It loads the next puzzle through the
 * fragment reached via the dialog task's claim callback, then dismisses the dialog.
 */
package com.taltavan.woaizoulu.fragment;

import android.view.View;

import unnamed.NativeAdDialog;

public class CloseButtonListener implements View.OnClickListener {
    public final RewardDialogTask dialogTask;
    public final NativeAdDialog dialog;

    public CloseButtonListener(RewardDialogTask dialogTask, NativeAdDialog dialog) {
        this.dialogTask = dialogTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialogTask.claimCallback.fragment.loadWords();
        dialog.dismiss();
    }
}
