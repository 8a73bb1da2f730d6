/*
 * Binds PreviewResultFragment's eight view fields from a root view and sends debounced taps on
 * tv_check to onViewClicked(). The count texts, warn row, grid, hint and blur view are only looked
 * up, while tv_check also gets a listener whose view is kept for unbind(). unbind() clears all the
 * fields, detaches that listener and throws IllegalStateException if it runs twice.
 */
package com.zennovik.activity.home;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennovik.project.R;

import net.center.blurview.ShapeBlurView;

public class PreviewResultFragment_ViewBinding implements Unbinder {
  private PreviewResultFragment target;

  /**
   * The only clickable binding. It is kept so unbind() can remove the listener, which captures the
   * fragment.
   */
  private View tvCheckView;

  @UiThread
  public PreviewResultFragment_ViewBinding(final PreviewResultFragment target, View source) {
    this.target = target;

    View view;
    target.mTvDangerCount = Utils.findRequiredViewAsType(source, R.id.tv_danger_count, "field 'mTvDangerCount'", TextView.class);
    target.mTvWarnCount = Utils.findRequiredViewAsType(source, R.id.tv_warn_count, "field 'mTvWarnCount'", TextView.class);
    target.mTvSafeCount = Utils.findRequiredViewAsType(source, R.id.tv_safe_count, "field 'mTvSafeCount'", TextView.class);
    target.mLlWarn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'mLlWarn'", LinearLayout.class);
    target.mLvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'mLvResult'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    tvCheckView = view;
    // The debounced listener ignores the tapped view and calls the no-argument onViewClicked(),
    // since tv_check is the one click source here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.blurview = Utils.findRequiredViewAsType(source, R.id.blurview, "field 'blurview'", ShapeBlurView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewResultFragment target = this.target;
    // Clearing target straight after the check makes any later unbind() call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDangerCount = null;
    target.mTvWarnCount = null;
    target.mTvSafeCount = null;
    target.mLlWarn = null;
    target.mLvResult = null;
    target.mTvCheck = null;
    target.tv_hint = null;
    target.blurview = null;

    // The listener is removed before the view is dropped, so the view no longer holds the fragment
    // through the anonymous listener.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
