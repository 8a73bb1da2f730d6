/*
 * Binds BuyVipFragment's view fields and click handlers from an inflated layout and clears them
 * again. The constructor looks up each required id in source and casts it into the matching target
 * field. For the buy button and the two pay method rows it also installs a debouncing click
 * listener that forwards to target.onViewClicked. Those three views are kept so unbind can remove
 * their listeners, and unbind nulls every field it set and may run only once.
 */
package com.zennovik.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.MyListView;
import com.zennovik.project.R;

public class BuyVipFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BuyVipFragment target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View viewTvBuy;

  private View viewLlWeixinpay;

  private View viewLlAlipay;

  @UiThread
  public BuyVipFragment_ViewBinding(final BuyVipFragment target, View source) {
    this.target = target;

    View view;
    target.mGvCard = Utils.findRequiredViewAsType(source, R.id.gv_card, "field 'mGvCard'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    viewTvBuy = view;
    // The debouncing listener filters clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixinpay, "field 'll_weixinpay' and method 'onViewClicked'");
    target.ll_weixinpay = Utils.castView(view, R.id.ll_weixinpay, "field 'll_weixinpay'", LinearLayout.class);
    viewLlWeixinpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onViewClicked'");
    target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_select_ali = Utils.findRequiredViewAsType(source, R.id.iv_select_ali, "field 'iv_select_ali'", ImageView.class);
    target.iv_weixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipFragment target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvCard = null;
    target.mTvBuy = null;
    target.ll_weixinpay = null;
    target.ll_alipay = null;
    target.iv_select = null;
    target.iv_select_ali = null;
    target.iv_weixin = null;
    target.tv_weixin = null;
    target.iv_alipay = null;
    target.tv_alipay = null;

    // The listeners are removed so the released views no longer call back into the fragment.
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewLlWeixinpay.setOnClickListener(null);
    viewLlWeixinpay = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
  }
}
