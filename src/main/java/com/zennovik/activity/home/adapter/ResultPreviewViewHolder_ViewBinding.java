/*
 * Attaches ResultPreviewViewHolder's icon, name and IP fields to the row's views by id.
 * findRequiredViewAsType throws on a missing or mistyped view. unbind sets all three back to null
 * and drops the target.
 */
package com.zennovik.activity.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennovik.project.R;

public class ResultPreviewViewHolder_ViewBinding implements Unbinder {
  private ResultPreviewViewHolder target;

  @UiThread
  public ResultPreviewViewHolder_ViewBinding(ResultPreviewViewHolder target, View source) {
    this.target = target;

    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_ip = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tv_ip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultPreviewViewHolder target = this.target;
    // The null target acts as the already-unbound marker, so a repeated unbind throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_device = null;
    target.tv_device_name = null;
    target.tv_ip = null;
  }
}
