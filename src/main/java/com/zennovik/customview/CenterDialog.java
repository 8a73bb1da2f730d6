package com.zennovik.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import density.DensityUtil;

/**
 * A dialog holding the given view, placed by the gravity, with the given margin (dp) at each side.
 */
public class CenterDialog extends Dialog {

    public CenterDialog(Context context, int theme, View view, int gravity, int marginDp) {
        super(context, theme);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = context.getResources().getDisplayMetrics().widthPixels
                    - 2 * DensityUtil.dpToPx(context, marginDp);
            window.setAttributes(params);
        }
    }
}
