/*
 * Bottom-anchored dialog that hosts an AddressSelector built from a list of AddressItem values.
 * Every constructor calls initContent, so contentView is set before any setter runs. Each setter
 * forwards to the selector, which handles titles, indices, defaults and the selection and close
 * callbacks.
 */
package com.common.android.library_common.util_common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.common.android.library_common.R;

import java.util.List;

public class BottomDialog extends Dialog {
  private AddressSelector contentView;

  public BottomDialog(Context context, List<AddressItem> beanList) {
    // Uses the library's bottom_dialog style as the theme.
    super(context, R.style.bottom_dialog);
    initContent(context, beanList);
  }


  public BottomDialog(Context context, int themeResId, List<AddressItem> beanList) {
    super(context, themeResId);
    initContent(context, beanList);
  }

  public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, List<AddressItem> beanList) {
    // This form takes no theme id, so the platform default dialog theme applies.
    super(context, cancelable, cancelListener);
    initContent(context, beanList);
  }

  private void initContent(Context context, List<AddressItem> beanList) {
    contentView = new AddressSelector(context, beanList);
    // The content view must be set before the window attributes are changed.
    setContentView(contentView.getView());
    Window win = this.getWindow();
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    // Full width, a fixed 350dp high, with gravity set to the bottom of the screen.
    lp.height = dpToPx(context, 350);
    win.setAttributes(lp);
    win.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
  }

  public static int dpToPx(Context context, float dp) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Rounds up so a fractional size is never truncated: at density 2.75, 350dp is 962.5, which
    // gives 963px.
    return (int) Math.ceil((dp * scale));
  }


  public void setProvinceIndex(int index) {
    contentView.setProvinceIndex(index);
  }

  public void setDefaultAddress(String provinceName, int provinceId, String cityName, int cityId, String regionName, int regionId, String streetName, int streetId) {
    contentView.setDefaultAddress(provinceName, provinceId, cityName, cityId, regionName, regionId, streetName, streetId);
  }

  public void setCityIndex(int index) {
    contentView.setCityIndex(index);
  }

  public void setTitle(String title) {
    contentView.setTitle(title);
  }

  public void setItemListener(AddressSelector.ItemListener itemListener) {
    contentView.setItemListener(itemListener);
  }

  public void setTitleColor(int color) {
    contentView.setTitleColor(color);
  }

  public void setTextSize(float size) {
    contentView.setTextSize(size);
  }

  public void setTabIndex(int index) {
    contentView.setTabIndex(index);
  }

  public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
    contentView.setOnDialogCloseListener(listener);
  }

  public void setOnAddressSelectedListener(AddressSelectListener aListener) {
    contentView.setOnAddressSelectedListener(aListener);
  }
}
