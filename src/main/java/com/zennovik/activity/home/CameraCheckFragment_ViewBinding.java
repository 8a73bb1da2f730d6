/*
 * Binds the camera check fragment's views from an inflated layout into its fields, and routes
 * clicks on the check text view to the fragment's onViewClicked. The constructor fills every field
 * through ButterKnife's required lookups, which throw when an id is missing or the view has the
 * wrong type. unbind clears those fields, detaches the click listener and drops the target. It may
 * run only once per binding.
 */
package com.zennovik.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennovik.customview.CameraSurfaceView;
import com.zennovik.project.R;

public class CameraCheckFragment_ViewBinding implements Unbinder {
  private CameraCheckFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View checkView;

  @UiThread
  public CameraCheckFragment_ViewBinding(final CameraCheckFragment target, View source) {
    this.target = target;

    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", CameraSurfaceView.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mFrameScan = Utils.findRequiredViewAsType(source, R.id.frame_scan, "field 'mFrameScan'", FrameLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // One lookup serves both the mTvCheck field and the click listener, so the description names
    // both.
    View view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    checkView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraCheckFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mIvScan = null;
    target.mTvResult = null;
    target.mFrameScan = null;
    target.mTvHint = null;
    target.mTvCheck = null;
    target.mLlContainer = null;

    // Removing the listener lets go of the anonymous class, which holds a reference to the
    // fragment.
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
