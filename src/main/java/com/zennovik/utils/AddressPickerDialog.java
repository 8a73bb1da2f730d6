/*
 * Shows an AddressPickerView in a dialog that fills the screen width, is 350 dp tall and is docked
 * to the bottom. Each constructor hands its theme or cancel settings to Dialog and then calls
 * initView, so the picker exists before any setter can run. Every setter only forwards to that
 * single picker instance. dpToPx turns dp into pixels using the screen density.
 */
package com.zennovik.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zennovik.project.R;

import java.util.List;

public class AddressPickerDialog extends Dialog {

    /**
     * Created once in initView during construction and never replaced, so every forwarding setter
     * reaches the same view.
     */
    private AddressPickerView picker;

    public AddressPickerDialog(Context context , List<Region> regions) {
        // This constructor applies R.style.bottom_dialog; the other two use the theme or cancel
        // settings passed in.
        super(context, R.style.bottom_dialog);
        initView(context,regions);
    }

    public AddressPickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, List<Region> regions) {
        super(context, cancelable, cancelListener);
        initView(context,regions);
    }

    public AddressPickerDialog(Context context, int themeResId, List<Region> regions) {
        super(context, themeResId);
        initView(context,regions);
    }

    private void initView(Context context, List<Region> regions) {
        picker = new AddressPickerView(context,regions);
        View view = picker.getView();
        setContentView(view);

        // The window is sized after the content view is set: full width, a height fixed at 350 dp,
        // and gravity at the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dpToPx(context,350);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public static int dpToPx(Context context, float dpValue) {
        // Rounds up, so a fractional result is never shortened. For example, at density 2.75, 350
        // dp gives 962.5, which becomes 963 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dpValue * scale);
    }

    public void setDefaultIndex(int index){
        picker.setDefaultIndex(index);
    }

    public void setDefaultSelection(String provinceName, int provinceIndex, String cityName, int cityIndex, String districtName, int districtIndex, String streetName, int streetIndex){
        picker.setDefaultSelection(provinceName,provinceIndex,cityName,cityIndex,districtName,districtIndex ,streetName,streetIndex);
    }

    public void setVisibleItemCount(int itemCount){
        picker.setVisibleItemCount(itemCount);
    }

    public void setTitle(String title){
        picker.setTitle(title);
    }

    public void setDataListener(AddressPickerView.AddressDataListener addressDataListener){
        picker.setDataListener(addressDataListener);
    }

    public void setTextColor(int textColor){
        picker.setTextColor(textColor);
    }

    public void setTextSize(float textSize){
        picker.setTextSize(textSize);
    }

    public void setLineColor(int lineColor){
        picker.setLineColor(lineColor);
    }
    /**
     * Passes the listener to the picker's setOnDialogCloseListener; the dialog registers no close
     * handling of its own.
     */
    public void setDialogDismisListener(AddressPickerView.OnDialogCloseListener listener){
        picker.setOnDialogCloseListener(listener);
    }

    public void setOnAddressSelectedListener(AddressSelectedListener listener){
        picker.setOnAddressSelectedListener(listener);
    }

}
