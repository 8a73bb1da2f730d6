/*
 * The constructor looks up each required view in source by id, casts it and stores it into the
 * target's fields. It also installs item tap and long-press listeners on the list that forward
 * only the row position. findRequiredView throws when an id is missing, with the given text naming
 * the field and methods. unbind clears the fields and both listeners and may run only once.
 */
package com.common.android.library_common.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.android.library_common.R;
import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XListView;

/**
 * Binds the paged list's views into the fragment and sends row taps and long presses to
 * onItemClick and onItemLongClick.
 */
public class FG_RefreshListview_ViewBinding<T extends FG_RefreshListview> implements Unbinder {
  protected T target;

  private View viewSource;

  @UiThread
  public FG_RefreshListview_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and both methods so that a missing id error points at all
    // three uses.
    view = Utils.findRequiredView(source, R.id.lv_refresh, "field 'lv_refresh', method 'onItemClick', and method 'onItemLongClick'");
    target.lv_refresh = Utils.castView(view, R.id.lv_refresh, "field 'lv_refresh'", XListView.class);
    // The list is kept here so unbind can remove its listeners after the target's field is
    // cleared.
    viewSource = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the adapter view, row view and row id are dropped.
        target.onItemClick(p2);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The target's return value tells the list whether the long press was consumed.
        return target.onItemLongClick(p2);
      }
    });
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    target.iv_nothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'iv_nothing'", ImageView.class);
    target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
    target.tv_nothing_desc = Utils.findRequiredViewAsType(source, R.id.tv_nothing_desc, "field 'tv_nothing_desc'", TextView.class);
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as done before the fields are nulled.
    this.target = null;

    target.lv_refresh = null;
    target.ll_nothing = null;
    target.iv_nothing = null;
    target.tv_nothing = null;
    target.tv_nothing_desc = null;
    target.swipe_container = null;

    ((AdapterView<?>) viewSource).setOnItemClickListener(null);
    ((AdapterView<?>) viewSource).setOnItemLongClickListener(null);
    viewSource = null;
  }
}
