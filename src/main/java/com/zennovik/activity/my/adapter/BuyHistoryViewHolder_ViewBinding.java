/*
 * Copies the tv_time and tv_desc views found under a source view into a BuyHistoryViewHolder's
 * fields, throwing if either id is missing or holds another view type. unbind later nulls those
 * fields again.
 */
package com.zennovik.activity.my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennovik.project.R;

public class BuyHistoryViewHolder_ViewBinding implements Unbinder {
  private BuyHistoryViewHolder target;

  @UiThread
  public BuyHistoryViewHolder_ViewBinding(BuyHistoryViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyHistoryViewHolder target = this.target;
    // Calling unbind a second time throws, because target is cleared right after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_desc = null;
  }
}
