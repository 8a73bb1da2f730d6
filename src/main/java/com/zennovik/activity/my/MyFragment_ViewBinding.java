/*
 * Connects MyFragment to its views. The constructor looks up each view by id and fails with an
 * error naming the field when one is missing. It stores each view in the fragment's matching
 * field. For the nine clickable views it also keeps a private reference and installs a listener
 * that drops rapid repeat clicks and forwards the clicked view to onViewClicked. unbind may run
 * once: it nulls the fragment's fields and removes every listener.
 */
package com.zennovik.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennovik.project.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MyFragment target;

  /**
   * Each view field keeps a clicked view so unbind can detach its listener after the fragment's
   * own field has been nulled.
   */
  private View viewRecharge;

  private View viewCheckList;

  private View viewLogLevel;

  private View viewUseGuide;

  private View viewFeedback;

  private View viewUpdate;

  private View viewAbout;

  private View viewLogout;

  private View viewLogoutClear;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // mTvData only displays text, so it gets no listener.
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    viewRecharge = view;
    // The clicked view is passed through, so onViewClicked can tell the nine views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_list, "field 'mLlCheckList' and method 'onViewClicked'");
    target.mLlCheckList = Utils.castView(view, R.id.ll_check_list, "field 'mLlCheckList'", LinearLayout.class);
    viewCheckList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_log_level, "field 'mLlLogLevel' and method 'onViewClicked'");
    target.mLlLogLevel = Utils.castView(view, R.id.ll_log_level, "field 'mLlLogLevel'", LinearLayout.class);
    viewLogLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_guide, "field 'mLlUseGuide' and method 'onViewClicked'");
    target.mLlUseGuide = Utils.castView(view, R.id.ll_use_guide, "field 'mLlUseGuide'", LinearLayout.class);
    viewUseGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'mLlFeedback' and method 'onViewClicked'");
    target.mLlFeedback = Utils.castView(view, R.id.ll_feedback, "field 'mLlFeedback'", LinearLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'mLlUpdate' and method 'onViewClicked'");
    target.mLlUpdate = Utils.castView(view, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onViewClicked'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both logout views are bound like the others; MyFragment later shows or hides them by
    // visibility.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onViewClicked'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout_clear, "field 'tv_logout_clear' and method 'onViewClicked'");
    target.tv_logout_clear = Utils.castView(view, R.id.tv_logout_clear, "field 'tv_logout_clear'", TextView.class);
    viewLogoutClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws rather than touching views whose references are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first; the private view references keep the views
    // reachable for the listener removal below.
    target.mTvData = null;
    target.mTvRecharge = null;
    target.mLlCheckList = null;
    target.mLlLogLevel = null;
    target.mLlUseGuide = null;
    target.mLlFeedback = null;
    target.mLlUpdate = null;
    target.mLlAbout = null;
    target.tv_logout = null;
    target.tv_logout_clear = null;

    // Removing each listener drops the anonymous listener's hold on the fragment, which it reaches
    // through the captured target.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewCheckList.setOnClickListener(null);
    viewCheckList = null;
    viewLogLevel.setOnClickListener(null);
    viewLogLevel = null;
    viewUseGuide.setOnClickListener(null);
    viewUseGuide = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewLogoutClear.setOnClickListener(null);
    viewLogoutClear = null;
  }
}
