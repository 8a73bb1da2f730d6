/*
 * Binds PreviewCameraFragment's mIvImage and mTvCheck from a root view and sends debounced taps on
 * tv_check to onViewClicked(). unbind() clears both fields, detaches the listener and throws if it
 * is called a second time.
 */
package com.zennovik.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennovik.project.R;

public class PreviewCameraFragment_ViewBinding implements Unbinder {
  private PreviewCameraFragment target;

  /**
   * Kept only so unbind() can remove the tv_check listener, which holds the fragment.
   */
  private View tvCheckView;

  @UiThread
  public PreviewCameraFragment_ViewBinding(final PreviewCameraFragment target, View source) {
    this.target = target;

    View view;
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewCameraFragment target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvCheck = null;

    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
