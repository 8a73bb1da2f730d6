package com.common.android.library_common.util_ui;

/**
 * Gets the permission results of the activity that hosts it.
 */
public interface OnActivityPermissionListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
