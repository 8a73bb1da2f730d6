/*
 * Keeps at most one progress dialog in a static field: showProgress closes any earlier one before
 * showing a new cancelable dialog, and dismissProgress closes and forgets it.
 */
package com.common.android.library_common.util_common;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog that requests show while they run.
 */
public class DialogUtil {
    private static ProgressDialog progressDialog;

    public static void showProgress(Context context) {
        // Closing first keeps a second call from leaving an older dialog on screen with nothing
        // left to close it.
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when dismiss threw, so the next show starts fresh.
            progressDialog = null;
        }
    }
}
