package com.common.android.library_common.util_ui;

import android.view.KeyEvent;

/**
 * Sees the key presses of the activity that hosts it first; true when it used the key.
 */
public interface OnKeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
