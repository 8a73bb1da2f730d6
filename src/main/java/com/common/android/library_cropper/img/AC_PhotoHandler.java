package com.common.android.library_cropper.img;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.common.android.library_common.util_ui.AC_ContainFGBase;

import java.io.File;

/**
 * Hosts the photo screens (take or pick). With "cropper" in its intent, a photo goes through the
 * system crop first, square with "isXEQY"; the result carries "photoPath" and, when cropped,
 * "cropperPath".
 */
public class AC_PhotoHandler extends AC_ContainFGBase {
    private static final int CROP_REQUEST_CODE = 7;
    private String photoPath;
    private File cropped;

    /** A new file for a photo in the app's cache. */
    static File newPhotoFile(Activity activity, String prefix) {
        File dir = new File(activity.getCacheDir(), "photos");
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    static Uri uriOf(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    /** The photo screens hand their photo here. */
    void onPhoto(String path) {
        photoPath = path;
        if (!getIntent().getBooleanExtra("cropper", false)) {
            deliver(null);
            return;
        }
        cropped = newPhotoFile(this, "crop_");
        Intent crop = new Intent("com.android.camera.action.CROP")
                .setDataAndType(uriOf(this, new File(path)), "image/*")
                .putExtra("crop", "true")
                .putExtra("output", uriOf(this, cropped))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (getIntent().getBooleanExtra("isXEQY", false)) {
            // a square crop
            crop.putExtra("aspectX", 1).putExtra("aspectY", 1);
        }
        startActivityForResult(crop, CROP_REQUEST_CODE);
    }

    private void deliver(String cropperPath) {
        setResult(RESULT_OK, new Intent().putExtra("photoPath", photoPath).putExtra("cropperPath", cropperPath));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CROP_REQUEST_CODE) {
            deliver(resultCode == RESULT_OK ? cropped.getAbsolutePath() : null);
        }
    }
}
