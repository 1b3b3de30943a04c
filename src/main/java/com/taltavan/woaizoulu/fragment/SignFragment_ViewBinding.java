/*
 * Connects the fragment's fields and click handlers to views in the inflated layout passed in as
 * source. The required-view lookups throw an error naming the field or method from the given
 * description when an id is not found. Views that are both a field and a click target are looked
 * up once, cast, then given a listener; click-only entries, such as the rlV ids, only get a
 * listener. Each listener is a debouncing one that forwards to a SignFragment method, passing the
 * clicked view only where that handler takes one.
 */
package com.taltavan.woaizoulu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltavan.life.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignFragment_ViewBinding implements Unbinder {
  public SignFragment_ViewBinding(final SignFragment target, View source) {
    // Field-only binding: the grid has no click handler.
    target.rcvSevenDay = Utils.findRequiredViewAsType(source, R.id.rcvSevenDay, "field 'rcvSevenDay'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivTaskWheel, "field 'ivTaskWheel' and method 'clickWheel'");
    target.ivTaskWheel = Utils.castView(view, R.id.ivTaskWheel, "field 'ivTaskWheel'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickWheel(clickedView);
      }
    });
    target.llSignBtn = Utils.findRequiredViewAsType(source, R.id.llSignBtn, "field 'llSignBtn'", LinearLayout.class);
    target.tvSignBtn = Utils.findRequiredViewAsType(source, R.id.tvSignBtn, "field 'tvSignBtn'", TextView.class);
    target.ivSignVideoIcon = Utils.findRequiredViewAsType(source, R.id.ivSignVideoIcon, "field 'ivSignVideoIcon'", ImageView.class);
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llFuli, "field 'llFuli' and method 'clickFuLi'");
    target.llFuli = Utils.castView(view, R.id.llFuli, "field 'llFuli'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickFuLi(clickedView);
      }
    });
    // Both video entries forward to clickWatchVideo with the clicked view, so the handler receives
    // whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.rlWatchVideo2, "field 'rlWatchVideo2' and method 'clickWatchVideo'");
    target.rlWatchVideo2 = Utils.castView(view, R.id.rlWatchVideo2, "field 'rlWatchVideo2'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickWatchVideo(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWatchVideo, "field 'rlWatchVideo' and method 'clickWatchVideo'");
    target.rlWatchVideo = Utils.castView(view, R.id.rlWatchVideo, "field 'rlWatchVideo'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickWatchVideo(clickedView);
      }
    });
    // rlV7 calls the same clickWheel as ivTaskWheel above.
    view = Utils.findRequiredView(source, R.id.rlV7, "method 'clickWheel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickWheel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlV6, "method 'clickShakeRedPkg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickShakeRedPkg(clickedView);
      }
    });
    // clickRedRain, clickInviteFriend and clickWords take no arguments, so the clicked view is
    // dropped for them.
    view = Utils.findRequiredView(source, R.id.rlV9, "method 'clickRedRain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickRedRain();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlV5, "method 'clickInviteFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickInviteFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlV10, "method 'clickWords'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickWords();
      }
    });
  }

  @Override
  public void unbind() {

  }
}
