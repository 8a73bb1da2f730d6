/*
 * Opens the system content picker for images as soon as it is created, copies the chosen content
 * into a new "pick_" file in the cache and passes that file's path to the hosting AC_PhotoHandler,
 * which must be its activity. Cancelling, an empty result or a failed copy closes the activity
 * instead.
 */
package com.common.android.library_cropper.img;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.android.library_common.util_ui.FG_Base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo from the gallery, copies it into the cache and hands it to AC_PhotoHandler.
 */
public class FG_PickPhoto extends FG_Base {
    private static final int GALLERY_REQUEST_CODE = 9;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started from onCreate, so the picker opens before any view exists.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != GALLERY_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            finishActivity();
            return;
        }
        File photo = AC_PhotoHandler.newPhotoFile(requireActivity(), "pick_");
        try (InputStream in = requireActivity().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(photo)) {
            // The copy moves 8192 bytes at a time until read returns -1.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            ((AC_PhotoHandler) requireActivity()).onPhoto(photo.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            finishActivity();
        }
    }
}
