/*
 * Connects MyFragment to the fragment_me layout. Each view is looked up by id and stored in its
 * field, and clickable views get a listener that forwards to a fragment method. rl_item1 to
 * rl_item4 all go to clickAdvance, which tells them apart by the clicked view's id. ll_hong_bao,
 * tv_withdraw, iv_setting, tv_details and tv_chou_right each go to their own handler. It must run
 * after the layout is inflated and before the fragment reads any bound field.
 */
package com.taltavan.woaizoulu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.taltavan.life.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MyFragment's fields to views in fragment_me and routes clicks through
 * DebouncingOnClickListener.doClick.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * findRequiredView throws instead of returning null, so a layout missing any of these ids fails
   * here rather than later in the fragment.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    View view;
    // The description string only goes into the error message raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_item1, "field 'rlBg1' and method 'clickAdvance'");
    target.rlBg1 = Utils.castView(view, R.id.rl_item1, "field 'rlBg1'", RelativeLayout.class);
    // DebouncingOnClickListener ignores clicks on every debounced view until its posted re-enable
    // runs, so a quick double tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdvance(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item2, "field 'rlBg2' and method 'clickAdvance'");
    target.rlBg2 = Utils.castView(view, R.id.rl_item2, "field 'rlBg2'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdvance(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item3, "field 'rlBg3' and method 'clickAdvance'");
    target.rlBg3 = Utils.castView(view, R.id.rl_item3, "field 'rlBg3'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdvance(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item4, "field 'rlBg4' and method 'clickAdvance'");
    target.rlBg4 = Utils.castView(view, R.id.rl_item4, "field 'rlBg4'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdvance(v);
      }
    });
    target.ivSel1 = Utils.findRequiredViewAsType(source, R.id.iv_sel1, "field 'ivSel1'", ImageView.class);
    target.ivSel2 = Utils.findRequiredViewAsType(source, R.id.iv_sel2, "field 'ivSel2'", ImageView.class);
    target.ivSel3 = Utils.findRequiredViewAsType(source, R.id.iv_sel3, "field 'ivSel3'", ImageView.class);
    target.ivSel4 = Utils.findRequiredViewAsType(source, R.id.iv_sel4, "field 'ivSel4'", ImageView.class);
    target.tvLessCoins = Utils.findRequiredViewAsType(source, R.id.coins_less, "field 'tvLessCoins'", TextView.class);
    target.tvTodayCoins = Utils.findRequiredViewAsType(source, R.id.coins_today, "field 'tvTodayCoins'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvChouAnim = Utils.findRequiredViewAsType(source, R.id.tv_chou_anim, "field 'tvChouAnim'", TextView.class);
    // withDrawHint is bound to tv_chou_hint.
    target.withDrawHint = Utils.findRequiredViewAsType(source, R.id.tv_chou_hint, "field 'withDrawHint'", TextView.class);
    target.ivC1 = Utils.findRequiredViewAsType(source, R.id.iv_c1, "field 'ivC1'", ImageView.class);
    target.ivC2 = Utils.findRequiredViewAsType(source, R.id.iv_c2, "field 'ivC2'", ImageView.class);
    target.ivC3 = Utils.findRequiredViewAsType(source, R.id.iv_c3, "field 'ivC3'", ImageView.class);
    target.ivC4 = Utils.findRequiredViewAsType(source, R.id.iv_c4, "field 'ivC4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_hong_bao, "field 'llHongBao' and method 'clickRedPkg'");
    target.llHongBao = Utils.castView(view, R.id.ll_hong_bao, "field 'llHongBao'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRedPkg(v);
      }
    });
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.mBannerContainer, "field 'mBannerContainer'", FrameLayout.class);
    target.ivRedVideo = Utils.findRequiredViewAsType(source, R.id.iv_hong_video, "field 'ivRedVideo'", ImageView.class);
    // tv_withdraw has no field. Only its click is wired, and openWithDraw takes no view.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'openWithDraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openWithDraw(
            );
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'clickSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSetting(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'clickDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetails(v);
      }
    });
    // A second tap starts a new spin, because clickChou cancels and replaces the running timer.
    view = Utils.findRequiredView(source, R.id.tv_chou_right, "method 'clickChou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChou(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
