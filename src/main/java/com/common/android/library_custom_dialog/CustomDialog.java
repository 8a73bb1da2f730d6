/*
 * Builds a dialog from the dialog_custom layout and lets callers fill in an icon, a title, a
 * message, custom content and two text buttons before showing it. The constructor is private, so
 * create() is the only way to get one. A static list records every dialog between show() and
 * dismiss(), which lets dismissAll() close each open dialog at once. Both buttons start out
 * dismissing the dialog, and a listener given later replaces that behaviour. A width set before
 * show() is applied to the window when the dialog is shown.
 */
package com.common.android.library_custom_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.R;

import java.util.ArrayList;
import java.util.List;

import density.DensityUtil;

/**
 * The app's dialog: icon, title, message, an optional custom view and up to two buttons. Colours
 * are colour values. A button without a listener just closes the dialog.
 */
public class CustomDialog extends Dialog {
    /**
     * Dialogs that have been shown and not yet dismissed; static, so it spans every context until
     * dismiss() takes each one out.
     */
    private static final List<CustomDialog> showing = new ArrayList<>();

    private final ImageView iv_icon;
    private final TextView tv_title;
    private final TextView tv_message;
    private final FrameLayout fl_custom;
    private final TextView tv_positive;
    private final TextView tv_negative;
    private final LinearLayout ll_root;
    private int widthDp;

    public static CustomDialog create(Context context) {
        return new CustomDialog(context);
    }

    public static void dismissAll() {
        // Iterates over a copy because each dismiss() removes its dialog from showing, and
        // removing from the list being iterated would throw ConcurrentModificationException.
        for (CustomDialog dialog : new ArrayList<>(showing)) {
            dialog.dismiss();
        }
    }

    private CustomDialog(Context context) {
        super(context);
        // Must come before setContentView, as Android only accepts window feature requests before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        ll_root = findViewById(R.id.ll_root);
        iv_icon = findViewById(R.id.iv_icon);
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        fl_custom = findViewById(R.id.fl_custom);
        tv_positive = findViewById(R.id.tv_positive);
        tv_negative = findViewById(R.id.tv_negative);
        // Default click behaviour: the button closes the dialog until setPositiveListener or
        // setNegativeListener puts a non-null listener in its place.
        tv_positive.setOnClickListener(v -> dismiss());
        tv_negative.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        showing.add(this);
        // Runs after super.show() so the window is set up; a widthDp of 0, the default, or less
        // leaves the size as the layout gives it.
        if (widthDp > 0 && getWindow() != null) {
            int px = DensityUtil.dpToPx(getContext(), widthDp);
            // The window is at least four fifths of the screen width: on a 1080 px screen, a width
            // of 900 px gives max(900, 864) = 900, while 600 px gives 864.
            getWindow().setLayout(Math.max(px, getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void dismiss() {
        // Removing a dialog that is not in the list is harmless, as List.remove just returns
        // false.
        showing.remove(this);
        super.dismiss();
    }

    /**
     * Only read in show(), so it has effect only when set before the dialog is shown.
     */
    public void setWidth(int widthDp) {
        this.widthDp = widthDp;
    }

    public void setBackgroundColor(int color) {
        ll_root.setBackgroundColor(color);
    }

    public void setIcon(Drawable icon) {
        iv_icon.setImageDrawable(icon);
        iv_icon.setVisibility(View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        tv_title.setText(title);
        // A null or empty title hides the title view instead of leaving a blank line.
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setTitleColor(int color) {
        tv_title.setTextColor(color);
    }

    public void setMessage(String message) {
        tv_message.setText(message);
        tv_message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setMessageColor(int color) {
        tv_message.setTextColor(color);
    }

    public void setButtonColor(int color) {
        setPositiveColor(color);
        setNegativeColor(color);
    }

    public void setPositiveColor(int color) {
        tv_positive.setTextColor(color);
    }

    public void setNegativeColor(int color) {
        tv_negative.setTextColor(color);
    }

    public void setPositiveText(String text) {
        tv_positive.setText(text);
        // Giving a button text is what makes it visible; a button never given text keeps whatever
        // visibility the layout gives it.
        tv_positive.setVisibility(View.VISIBLE);
    }

    public void setNegativeText(String text) {
        tv_negative.setText(text);
        tv_negative.setVisibility(View.VISIBLE);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        // A null listener is ignored, so the default dismiss-on-click stays; a non-null one
        // replaces it, and that button then no longer closes the dialog by itself.
        if (listener != null) {
            tv_positive.setOnClickListener(listener);
        }
    }

    public void setNegativeListener(View.OnClickListener listener) {
        if (listener != null) {
            tv_negative.setOnClickListener(listener);
        }
    }

    public void setCustomView(View view, Context context) {
        // A view can have only one parent, so it is detached from any ViewGroup it is in before
        // being added here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Each call adds another view; custom views added earlier stay in place.
        fl_custom.addView(view);
        fl_custom.setVisibility(View.VISIBLE);
    }
}
