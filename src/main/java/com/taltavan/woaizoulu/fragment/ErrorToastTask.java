/*
 * Runnable that ClaimCallback posts to the UI thread when a coin claim fails; it shows a short
 * toast asking the user to contact support.
 */
package com.taltavan.woaizoulu.fragment;

import unnamed.ToastUtils;

public class ErrorToastTask implements Runnable {
    public final ClaimCallback claimCallback;

    public ErrorToastTask(ClaimCallback claimCallback) {
        this.claimCallback = claimCallback;
    }

    @Override
    public void run() {
        ToastUtils.showShort(claimCallback.fragment.getActivity(),"领取失败 请联系客服处理");
    }
}
