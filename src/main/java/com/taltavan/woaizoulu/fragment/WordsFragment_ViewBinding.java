/*
 * Binds WordsFragment's views: the constructor looks up the label, both grids and the video row in
 * source, writes them into the fragment's public fields, then wires the row's click. ButterKnife's
 * required-view lookups fail during binding if an id is missing from the layout.
 */
package com.taltavan.woaizoulu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltavan.woaizoulu.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 文字填空
 */
public class WordsFragment_ViewBinding implements Unbinder {
    /**
     * The video row is found once and used both as the llWordsVideo field and as the click target
     * for clickGetCoins, routed through DebouncingOnClickListener.
     */
    public WordsFragment_ViewBinding(final WordsFragment target, View source) {
        // The description strings appear only in the error raised when a view is missing or of the
        // wrong type.
        target.tvLess = Utils.findRequiredViewAsType(source, R.id.tv_less, "field 'tvLess'", TextView.class);
        target.rvcTi = Utils.findRequiredViewAsType(source, R.id.rvc_ti, "field 'rvcTi'", RecyclerView.class);
        target.rvcGuss = Utils.findRequiredViewAsType(source, R.id.rvc_guss, "field 'rvcGuss'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_words_video, "field 'llWordsVideo' and method 'clickGetCoins'");
        target.llWordsVideo = Utils.findRequiredViewAsType(view, R.id.ll_words_video, "field 'llWordsVideo'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGetCoins(v);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
