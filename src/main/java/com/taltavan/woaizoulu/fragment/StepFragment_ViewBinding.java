package com.taltavan.woaizoulu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.taltavan.life.R;
import com.taltavan.life.view.FloatLove;

import unnamed.DebouncingClickListener;
import unnamed.ViewUtils;

/**
 * Wires StepFragment's views and click handlers by resource id. Renaming a field or handler in
 * StepFragment needs the matching change here.
 */
public class StepFragment_ViewBinding implements Unbinder {

  public StepFragment_ViewBinding(final StepFragment target, View source) {

        target.tvMyGold = ViewUtils.b(source, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
        target.tvAbout = ViewUtils.b(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
        target.ivMoney = ViewUtils.b(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
        target.ivSport = ViewUtils.b(source, R.id.iv_sport, "field 'ivSport'", ImageView.class);
        target.ivSign = ViewUtils.b(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
        target.ivMan = ViewUtils.b(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    View view;
    view = ViewUtils.a(source, R.id.iv_box, "field 'ivBox' and method 'clickHomeBoxVideo'");
    target.ivBox = ViewUtils.a(view, R.id.iv_box, "field 'ivBox'", ImageView.class);
    // Every click goes through DebouncingClickListener. clickCoins additionally checks ClickGuard.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View v) {
        target.clickHomeBoxVideo(v);
      }
    });
        target.floatLove = ViewUtils.b(source, R.id.float_love, "field 'floatLove'", FloatLove.class);
        target.iv1 = ViewUtils.b(source, R.id.iv1, "field 'iv1'", TextView.class);
        target.iv2 = ViewUtils.b(source, R.id.iv2, "field 'iv2'", TextView.class);
        target.iv3 = ViewUtils.b(source, R.id.iv3, "field 'iv3'", TextView.class);
    // All three coin slots share clickCoins, which tells them apart by their MainPageCoinBean tag,
    // not by id.
    view = ViewUtils.a(source, R.id.ll_gold1, "field 'llGold1' and method 'clickCoins'");
    target.llGold1 = ViewUtils.a(view, R.id.ll_gold1, "field 'llGold1'", LinearLayout.class);
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View v) {
        target.clickCoins(v);
      }
    });
    view = ViewUtils.a(source, R.id.ll_gold2, "field 'llGold2' and method 'clickCoins'");
    target.llGold2 = ViewUtils.a(view, R.id.ll_gold2, "field 'llGold2'", LinearLayout.class);
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View v) {
        target.clickCoins(v);
      }
    });
    view = ViewUtils.a(source, R.id.ll_gold3, "field 'llGold3' and method 'clickCoins'");
    target.llGold3 = ViewUtils.a(view, R.id.ll_gold3, "field 'llGold3'", LinearLayout.class);
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View v) {
        target.clickCoins(v);
      }
    });
        target.tvGold1Name = ViewUtils.b(source, R.id.tv_gold1_name, "field 'tvGold1Name'", TextView.class);
        target.tvGold2Name = ViewUtils.b(source, R.id.tv_gold2_name, "field 'tvGold2Name'", TextView.class);
        target.tvGold3Name = ViewUtils.b(source, R.id.tv_gold3_name, "field 'tvGold3Name'", TextView.class);
        target.tvStepCount = ViewUtils.b(source, R.id.tv_step_count, "field 'tvStepCount'", TextView.class);
    view = ViewUtils.a(source, R.id.rl_watch_video, "field 'rlWatchVideo' and method 'refWheelLess'");
    target.rlWatchVideo = ViewUtils.a(view, R.id.rl_watch_video, "field 'rlWatchVideo'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View v) {
        target.refWheelLess(v);
      }
    });
        target.llStepBox = ViewUtils.b(source, R.id.ll_step_box, "field 'llStepBox'", LinearLayout.class);
    // clickSign ignores the tapped view and acts only when the host is a WXEntryActivity.
    view = ViewUtils.a(source, R.id.rl_step_sign, "field 'rlStepSign' and method 'clickSign'");
    target.rlStepSign = ViewUtils.a(view, R.id.rl_step_sign, "field 'rlStepSign'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View v) {
        target.clickSign();
      }
    });
    view = ViewUtils.a(source, R.id.rl_wx_step, "field 'rlWxStep' and method 'clickWxSyncStep'");
    target.rlWxStep = ViewUtils.a(view, R.id.rl_wx_step, "field 'rlWxStep'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View v) {
        target.clickWxSyncStep(v);
      }
    });
    // iv_rains and tv_my_rains both open the shake screen, so either view can be tapped.
    view = ViewUtils.a(source, R.id.iv_rains, "method 'clickShakeRedPkg'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View v) {
        target.clickShakeRedPkg();
      }
    });
    view = ViewUtils.a(source, R.id.tv_my_rains, "method 'clickShakeRedPkg'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View v) {
        target.clickShakeRedPkg();
      }
    });
    view = ViewUtils.a(source, R.id.iv_red, "method 'clickRedRain'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View v) {
        target.clickRedRain(v);
      }
    });
    view = ViewUtils.a(source, R.id.iv_wheel, "method 'clickWheel'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View v) {
        target.clickWheel(v);
      }
    });
  }
}
