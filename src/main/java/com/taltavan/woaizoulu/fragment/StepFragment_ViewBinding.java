/*
 * Binds StepFragment's view fields and tap handlers to the inflated layout. The constructor looks
 * up each view by id in source, with Utils throwing if a required one is missing, casts it to the
 * field's type and writes it into the fragment's public field. Views with a handler get a
 * DebouncingOnClickListener that forwards to the matching StepFragment method. Some views are only
 * fields and some are only click targets.
 */
package com.taltavan.woaizoulu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.taltavan.life.R;
import com.taltavan.life.view.FloatLove;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StepFragment_ViewBinding implements Unbinder {

  /**
   * Every lookup searches within source, so all these ids must exist in the layout passed in.
   */
  public StepFragment_ViewBinding(final StepFragment target, View source) {

        target.tvMyGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
        target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
        target.ivSport = Utils.findRequiredViewAsType(source, R.id.iv_sport, "field 'ivSport'", ImageView.class);
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
        target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    View view;
    // The box image is both a field, which initView loads or hides, and the click target for
    // clickHomeBoxVideo.
    view = Utils.findRequiredView(source, R.id.iv_box, "field 'ivBox' and method 'clickHomeBoxVideo'");
    target.ivBox = Utils.castView(view, R.id.iv_box, "field 'ivBox'", ImageView.class);
    // Every click goes through DebouncingOnClickListener. clickCoins additionally checks ClickGuard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHomeBoxVideo(v);
      }
    });
        target.floatLove = Utils.findRequiredViewAsType(source, R.id.float_love, "field 'floatLove'", FloatLove.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", TextView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", TextView.class);
    // All three coin containers share clickCoins, which tells them apart only by the
    // MainPageCoinBean tag that showRandomGold puts on each view.
    view = Utils.findRequiredView(source, R.id.ll_gold1, "field 'llGold1' and method 'clickCoins'");
    target.llGold1 = Utils.castView(view, R.id.ll_gold1, "field 'llGold1'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCoins(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gold2, "field 'llGold2' and method 'clickCoins'");
    target.llGold2 = Utils.castView(view, R.id.ll_gold2, "field 'llGold2'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCoins(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gold3, "field 'llGold3' and method 'clickCoins'");
    target.llGold3 = Utils.castView(view, R.id.ll_gold3, "field 'llGold3'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCoins(v);
      }
    });
        target.tvGold1Name = Utils.findRequiredViewAsType(source, R.id.tv_gold1_name, "field 'tvGold1Name'", TextView.class);
        target.tvGold2Name = Utils.findRequiredViewAsType(source, R.id.tv_gold2_name, "field 'tvGold2Name'", TextView.class);
        target.tvGold3Name = Utils.findRequiredViewAsType(source, R.id.tv_gold3_name, "field 'tvGold3Name'", TextView.class);
        target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_step_count, "field 'tvStepCount'", TextView.class);
    // Stored as a field so initView can hide it; tapping it runs clickWatchVideo.
    view = Utils.findRequiredView(source, R.id.rl_watch_video, "field 'rlWatchVideo' and method 'clickWatchVideo'");
    target.rlWatchVideo = Utils.castView(view, R.id.rl_watch_video, "field 'rlWatchVideo'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWatchVideo(v);
      }
    });
        target.llStepBox = Utils.findRequiredViewAsType(source, R.id.ll_step_box, "field 'llStepBox'", LinearLayout.class);
    // The sign row forwards to clickSign, which takes no view; initView hides the row when the
    // "ad" preference is off.
    view = Utils.findRequiredView(source, R.id.rl_step_sign, "field 'rlStepSign' and method 'clickSign'");
    target.rlStepSign = Utils.castView(view, R.id.rl_step_sign, "field 'rlStepSign'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSign();
      }
    });
    // Tapping the step-sync row starts WxStepSync through clickWxSyncStep.
    view = Utils.findRequiredView(source, R.id.rl_wx_step, "field 'rlWxStep' and method 'clickWxSyncStep'");
    target.rlWxStep = Utils.castView(view, R.id.rl_wx_step, "field 'rlWxStep'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWxSyncStep(v);
      }
    });
    // iv_rains and tv_my_rains are click targets only, with no fields, and both open the
    // shake-red-packet screen.
    view = Utils.findRequiredView(source, R.id.iv_rains, "method 'clickShakeRedPkg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShakeRedPkg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_rains, "method 'clickShakeRedPkg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShakeRedPkg();
      }
    });
    // iv_red and iv_wheel are likewise click targets only, for clickRedRain and clickWheel.
    view = Utils.findRequiredView(source, R.id.iv_red, "method 'clickRedRain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRedRain(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wheel, "method 'clickWheel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWheel(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
