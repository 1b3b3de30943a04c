package com.taltavan.woaizoulu.fragment;

import com.seldato.base.bean.BaseResponse;

import unnamed.LoadCallback;

/**
 * Handles the result of a claim for `amount` coins. It posts the success or error task to the UI
 * thread unless the fragment has left its activity or that activity is finishing or destroyed.
 */
public class ClaimCallback implements LoadCallback<BaseResponse> {
    public final WordsFragment fragment;
    public final int amount;

    public ClaimCallback(WordsFragment fragment, int amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
            fragment.getActivity().runOnUiThread(new RewardDialogTask(this));
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
            fragment.getActivity().runOnUiThread(new ErrorToastTask(this));
        }
    }
}
