/*
 * The view listens to its own text and focus changes, and each change sets the end compound
 * drawable to the clear icon or to nothing, keeping the other three. The icon shows only while the
 * field has focus and holds text. A touch release over the end area while the icon shows empties
 * the text, and that change hides the icon again.
 */
package com.common.android.library_common.fragment.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit text with a clear button at its end while it holds text and has focus.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    private final Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bounds are set here because setCompoundDrawables draws with the drawable's own bounds,
        // which would otherwise be empty.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(this);
        // Only focus changes call this; if other code later sets its own focus listener, this one
        // is replaced and the icon stops tracking focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearButton());
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        boolean shown = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], shown ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the padding plus icon width in from the right edge. For example,
        // width 400, padding 20 and icon 48 give x >= 332.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // Setting empty text fires onTextChanged, which hides the icon; returning true keeps
            // the release from reaching the edit text.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
