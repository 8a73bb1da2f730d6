/*
 * Binds FG_Message_Login to its layout for ButterKnife. The constructor looks up each view in
 * source and stores it in the fragment's field. It attaches text watchers that forward to the
 * fragment's onTextChanged and textChangeCode, attaches debounced click listeners that forward to
 * onClick, and loads the two label strings. unbind reverses this: it nulls the fragment's view
 * fields and removes each watcher and click listener, and it can run only once.
 */
package com.zennovik.activity.my;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.fragment.customview.ClearEditText;
import com.zennovik.project.R;

public class FG_Message_Login_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private FG_Message_Login target;

  /**
   * Views that received listeners are kept, together with their watchers, so unbind can detach
   * exactly what was added.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View etPhoneCodeView;
  private TextWatcher etPhoneCodeTextWatcher;
  private View llProtoclView;
  private View tvFetchCodeView;
  private View ivWeixinView;
  private View btnMessagLoginView;

  /**
   * Must run on the main thread. findRequiredView fails at once if an id is missing from source,
   * so the layout and the fields must match.
   */
  @UiThread
  public FG_Message_Login_ViewBinding(final FG_Message_Login target, View source) {
    this.target = target;

    View view;
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'onTextChanged'");
    target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    etPhoneView = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks are left empty because
    // the fragment handles just that event.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    target.ll_phone_code = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'll_phone_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_phone_code, "field 'et_phone_code' and method 'textChangeCode'");
    target.et_phone_code = Utils.castView(view, R.id.et_phone_code, "field 'et_phone_code'", ClearEditText.class);
    etPhoneCodeView = view;
    etPhoneCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChangeCode(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_fetch_code, "field 'tv_fetch_code' and method 'onClick'");
    target.tv_fetch_code = Utils.castView(view, R.id.tv_fetch_code, "field 'tv_fetch_code'", TextView.class);
    tvFetchCodeView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a double
    // tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_messag_login, "field 'btn_messag_login' and method 'onClick'");
    target.btn_messag_login = Utils.castView(view, R.id.btn_messag_login, "field 'btn_messag_login'", TextView.class);
    btnMessagLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocl, "field 'll_protocl' and method 'onClick'");
    target.ll_protocl = Utils.castView(view, R.id.ll_protocl, "field 'll_protocl'", LinearLayout.class);
    llProtoclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views get no listener, so only their fields are set.
    target.iv_agree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    target.tv_protocl = Utils.findRequiredViewAsType(source, R.id.tv_protocl, "field 'tv_protocl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'iv_weixin' and method 'onClick'");
    target.iv_weixin = Utils.castView(view, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Strings are read through the source view's context and fill the fragment's @BindString
    // fields.
    Resources res = source.getContext().getResources();
    target.afterSecondSendVerificationCode = res.getString(R.string.after_second_send_verification_code);
    target.fetchCodeText = res.getString(R.string.fetch_check_code);
  }

  /**
   * Throws IllegalStateException on a second call. Nulling the fragment's view fields here is what
   * the fragment's countdown handler checks before touching the button.
   */
  @Override
  @CallSuper
  public void unbind() {
    FG_Message_Login target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_phone = null;
    target.et_phone = null;
    target.ll_phone_code = null;
    target.et_phone_code = null;
    target.tv_fetch_code = null;
    target.btn_messag_login = null;
    target.ll_protocl = null;
    target.iv_agree = null;
    target.tv_protocl = null;
    target.iv_weixin = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etPhoneCodeView).removeTextChangedListener(etPhoneCodeTextWatcher);
    etPhoneCodeTextWatcher = null;
    etPhoneCodeView = null;
    tvFetchCodeView.setOnClickListener(null);
    tvFetchCodeView = null;
    btnMessagLoginView.setOnClickListener(null);
    btnMessagLoginView = null;
    llProtoclView.setOnClickListener(null);
    llProtoclView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
  }
}
