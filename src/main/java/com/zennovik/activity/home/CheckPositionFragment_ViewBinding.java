/*
 * Fills CheckPositionFragment's three @BindView fields from an inflated view through ButterKnife's
 * required lookups, which throw on a missing id or wrong type. unbind nulls those fields and the
 * target, and may be called only once.
 */
package com.zennovik.activity.home;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennovik.project.R;

public class CheckPositionFragment_ViewBinding implements Unbinder {
  private CheckPositionFragment target;

  @UiThread
  public CheckPositionFragment_ViewBinding(CheckPositionFragment target, View source) {
    this.target = target;

    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mLlWarn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'mLlWarn'", LinearLayout.class);
    target.mLvPosition = Utils.findRequiredViewAsType(source, R.id.lv_position, "field 'mLvPosition'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPositionFragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mLlWarn = null;
    target.mLvPosition = null;
  }
}
