/*
 * Wires AboutFragment to its layout: the constructor looks up the required views, stores two of
 * them in the fragment's fields and attaches debouncing click listeners to the two rows that
 * forward to onViewClicked. unbind reverses this by clearing the fields and detaching the
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.zennovik.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennovik.project.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Held so unbind can detach this row's listener; viewPrivate does the same for the privacy row.
   */
  private View viewUserProtocol;

  private View viewPrivate;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails rather than returning null, and the description string names the
    // field in that error.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.iv_app = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'iv_app'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_protocl, "method 'onViewClicked'");
    viewUserProtocol = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private_2, "method 'onViewClicked'");
    viewPrivate = view;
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
    AboutFragment target = this.target;
    // target is nulled right after this check, so any later call hits it and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.iv_app = null;

    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
  }
}
