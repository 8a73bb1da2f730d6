package com.common.android.library_imageloader;

import android.graphics.Bitmap;

/**
 * Told when an image has loaded, with its bitmap, or failed to.
 */
public interface ImageLoadCallback {
    void onLoadSuccess(Bitmap bitmap);

    void onLoadFailed();
}
