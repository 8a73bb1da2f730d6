/*
 * Fills HomeFragment's view fields from a root view and sends taps on four of those views to the
 * fragment's onViewClicked(View). The constructor looks up each view by id, casts it to the
 * field's type and stores it on the fragment. For each clickable view it also keeps the untyped
 * View here, so unbind() can later remove the listener. unbind() clears every fragment field, then
 * detaches and drops those views. It works once only; a second call throws IllegalStateException.
 */
package com.zennovik.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zennovik.project.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that null is how a repeat unbind() is
   * detected.
   */
  private HomeFragment target;

  /**
   * This field and the three below are kept only so unbind() can remove each click listener and
   * release the view.
   */
  private View tvCheckView;

  private View llRechargeView;

  private View tvLookDetailView;

  private View tvRecheckView;

  /**
   * Each lookup is required. ButterKnife's helpers fail with an exception naming the field if an
   * id is missing from source or the view is of another type.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    // Looking up the untyped View first lets one reference serve three uses: the typed field, the
    // kept listener view and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    tvCheckView = view;
    // Each debounced listener captures target and forwards the tapped view. The fragment can then
    // tell tv_check, ll_recharge, tv_look_detail and tv_recheck apart by id in one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlFragmentParent = Utils.findRequiredViewAsType(source, R.id.ll_fragment_parent, "field 'mLlFragmentParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'll_recharge' and method 'onViewClicked'");
    target.ll_recharge = Utils.castView(view, R.id.ll_recharge, "field 'll_recharge'", LinearLayout.class);
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "field 'mTvLookDetail' and method 'onViewClicked'");
    target.mTvLookDetail = Utils.castView(view, R.id.tv_look_detail, "field 'mTvLookDetail'", TextView.class);
    tvLookDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    target.mTvCheckProgress = Utils.findRequiredViewAsType(source, R.id.tv_check_progress, "field 'mTvCheckProgress'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mTvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_result_show, "field 'mTvCheckResult'", TextView.class);
    target.mLlChecking = Utils.findRequiredViewAsType(source, R.id.ll_checking, "field 'mLlChecking'", LinearLayout.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recheck, "field 'tv_recheck' and method 'onViewClicked'");
    target.tv_recheck = Utils.castView(view, R.id.tv_recheck, "field 'tv_recheck'", TextView.class);
    tvRecheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading into a local before the check means the field is cleared once, and a second unbind()
    // fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
    target.mRlTitle = null;
    target.mLottieAnimationView = null;
    target.mTvCheck = null;
    target.mLlFragmentParent = null;
    target.ll_recharge = null;
    target.mTvResult = null;
    target.mTvLookDetail = null;
    target.mLlResult = null;
    target.mTvCheckProgress = null;
    target.mProgressBar = null;
    target.mTvCheckResult = null;
    target.mLlChecking = null;
    target.mLlCheck = null;
    target.tv_recheck = null;

    // Removing the listeners matters because each anonymous listener holds the fragment. A view
    // that outlives the binding would otherwise keep the fragment reachable.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    tvLookDetailView.setOnClickListener(null);
    tvLookDetailView = null;
    tvRecheckView.setOnClickListener(null);
    tvRecheckView = null;
  }
}
