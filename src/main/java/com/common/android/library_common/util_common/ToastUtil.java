/*
 * Shows short toasts, skipping a null context or empty text, and uses the application context so
 * the toast does not hold the calling activity.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            // The resolved text passes the same empty check.
            showToast(context, context.getString(resId));
        }
    }
}
