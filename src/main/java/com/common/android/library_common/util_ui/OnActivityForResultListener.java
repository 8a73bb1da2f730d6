package com.common.android.library_common.util_ui;

import android.content.Intent;

/**
 * Gets the activity results of the screen that hosts it.
 */
public interface OnActivityForResultListener {
    void onActivityForResult(int requestCode, int resultCode, Intent data);
}
