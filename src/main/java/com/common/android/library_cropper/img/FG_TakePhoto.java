/*
 * Creates a "photo_" file in the cache, asks the camera app to write the picture there through a
 * FileProvider URI, and on success passes the file's path to the hosting AC_PhotoHandler. Any
 * other outcome closes the activity.
 */
package com.common.android.library_cropper.img;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.common.android.library_common.util_ui.FG_Base;

import java.io.File;

/**
 * Takes a photo with the camera app into the cache and hands it to AC_PhotoHandler.
 */
public class FG_TakePhoto extends FG_Base {
    private static final int CAMERA_REQUEST_CODE = 8;
    private File photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = AC_PhotoHandler.newPhotoFile(requireActivity(), "photo_");
        // The write grant lets the camera app fill the file behind the content URI; the returned
        // intent is not needed, since the path is already known.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, AC_PhotoHandler.uriOf(requireActivity(), photo))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(camera, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ((AC_PhotoHandler) requireActivity()).onPhoto(photo.getAbsolutePath());
        } else {
            finishActivity();
        }
    }
}
