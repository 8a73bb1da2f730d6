/*
 * Connects CheckPositionViewHolder's three annotated view fields to the row's views by id.
 * findRequiredViewAsType throws if an id is absent or its view is the wrong type. unbind clears
 * the fields and releases the target.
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

public class CheckPositionViewHolder_ViewBinding implements Unbinder {
  private CheckPositionViewHolder target;

  @UiThread
  public CheckPositionViewHolder_ViewBinding(CheckPositionViewHolder target, View source) {
    this.target = target;

    target.iv_pos = Utils.findRequiredViewAsType(source, R.id.iv_pos, "field 'iv_pos'", ImageView.class);
    target.tv_pos_name = Utils.findRequiredViewAsType(source, R.id.tv_pos_name, "field 'tv_pos_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPositionViewHolder target = this.target;
    // Unbinding twice fails, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pos = null;
    target.tv_pos_name = null;
    target.tv_status = null;
  }
}
