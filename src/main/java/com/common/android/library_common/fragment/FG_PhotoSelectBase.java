/*
 * Lets a fragment offer a choice between taking and picking a photo, then starts AC_PhotoHandler
 * with FG_TakePhoto or FG_PickPhoto and keeps the returned paths. Both dialog methods show the
 * same layout; a tap first checks the camera or storage permission and, if it is missing, requests
 * it and returns, and onRequestPermissionsResult then retries the same action. cropperChoice
 * carries which dialog was shown across that prompt, so the retry uses the same crop flags.
 * onActivityResult stores photoPath and cropperPath, and getImagePath prefers the cropped file.
 * The host must be an AC_ContainFGBase, which onCreate casts to and registers this fragment with.
 */
package com.common.android.library_common.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.common.android.library_common.R;
import com.common.android.library_common.util_common.DialogHelper;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnActivityPermissionListener;
import com.common.android.library_cropper.img.AC_PhotoHandler;
import com.common.android.library_cropper.img.FG_PickPhoto;
import com.common.android.library_cropper.img.FG_TakePhoto;
import com.common.android.library_custom_dialog.CustomDialog;

public class FG_PhotoSelectBase extends FG_BtBase implements OnActivityPermissionListener {
    /**
     * Both are set only from the result extras in onActivityResult and stay null until a result
     * arrives.
     */
    protected String photoPath, cropperPath;
    /** The crop choice of showCropperPhotoSelectDialog, kept for a prompt; null after showPhotoSelectDialog. */
    private Boolean cropperChoice;
    /**
     * These final fields are compile-time constants, which lets onRequestPermissionsResult use
     * them as switch labels; they must stay distinct.
     */
    public final int cameraPermissionCode = 1;
    public final int storagePermissionCode = 2;

    public void showPhotoSelectDialog() {
        // Cleared so a permission retry after this dialog takes the fixed path with cropping on.
        cropperChoice = null;
        View view = getActivity().getLayoutInflater().inflate(R.layout.headselect, null);
        // Each call builds a new dialog and replaces the field; the four launchers dismiss
        // whichever one it holds.
        dialog = DialogHelper.getInstance(getActivity()).showDialog(null, null, null, null, null, view, null, null);
        dialog.show();
        LinearLayout cameraLl = view.findViewById(R.id.cameraLl);
        LinearLayout photosLl = view.findViewById(R.id.photosLl);
        cameraLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The permission is asked for through the activity and the click stops here;
                    // the photo is taken only once the grant reaches onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA}, cameraPermissionCode);
                    return;
                }
                takePhoto();
            }
        });
        photosLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionCode);
                    return;
                }
                pickPhoto();
            }
        });
    }

    /**
     * Like showPhotoSelectDialog, but passes isShowCopper through and sets "isXEQY" to false, also
     * when onRequestPermissionsResult retries after a prompt.
     */
    public void showCropperPhotoSelectDialog(boolean isShowCopper) {
        // Boxed so that null can stand for the plain dialog; a later showPhotoSelectDialog clears
        // it again.
        cropperChoice = isShowCopper;
        View view = getActivity().getLayoutInflater().inflate(R.layout.headselect, null);
        dialog = DialogHelper.getInstance(getActivity()).showDialog(null, null, null, null, null, view, null, null);
        dialog.show();
        LinearLayout cameraLl = view.findViewById(R.id.cameraLl);
        LinearLayout photosLl = view.findViewById(R.id.photosLl);
        cameraLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA}, cameraPermissionCode);
                    return;
                }
                takePhotoWithCropper(isShowCopper);
            }
        });
        photosLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionCode);
                    return;
                }
                pickPhotoWithCropper(isShowCopper);
            }
        });
    }

    protected String getImagePath() {
        // A non-empty cropperPath wins: with cropperPath "" and photoPath set, photoPath is
        // returned; both null gives null.
        if (!TextUtils.isEmpty(cropperPath)) {
            return cropperPath;
        }
        return photoPath;
    }

    protected CustomDialog dialog;

    protected void takePhoto() {
        Bundle b = new Bundle();
        // Fixed flags: cropping is always requested and "isXEQY" is true, unlike
        // takePhotoWithCropper.
        b.putBoolean("cropper", true);//需要裁剪
        b.putBoolean("isXEQY", true);
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(),
                getResources().getString(R.string.edit_pic), b, AC_PhotoHandler.class);
        // Request code 6; the result comes back through onActivityResult here.
        startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);

        // dialog is null when this runs without either dialog having been shown.
        if (dialog != null)
            dialog.dismiss();
    }

    protected void takePhotoWithCropper(boolean isShowCopper) {
        Bundle b = new Bundle();
        // Cropping follows the caller's choice, and "isXEQY" is always false on this path.
        b.putBoolean("cropper", isShowCopper);
        b.putBoolean("isXEQY", false);
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(),
                getResources().getString(R.string.edit_pic), b, AC_PhotoHandler.class);
        startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);

        if (dialog != null)
            dialog.dismiss();
    }

    protected void pickPhoto() {
        Bundle b = new Bundle();
        b.putBoolean("cropper", true);//需要裁剪
        b.putBoolean("isXEQY", true);
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(),
                getResources().getString(R.string.edit_pic), b, AC_PhotoHandler.class);
        // Request code 5, distinct from the camera's 6, though onActivityResult reads both alike.
        startActivityForResult(intent, PICK_PHOTO_REQUEST_CODE);

        if (dialog != null)
            dialog.dismiss();
    }

    protected void pickPhotoWithCropper(boolean isShowCopper) {
        Bundle b = new Bundle();
        b.putBoolean("cropper", isShowCopper);
        b.putBoolean("isXEQY", false);
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(),
                getResources().getString(R.string.edit_pic), b, AC_PhotoHandler.class);
        startActivityForResult(intent, PICK_PHOTO_REQUEST_CODE);

        if (dialog != null)
            dialog.dismiss();
    }

    public static final int TAKE_PHOTO_REQUEST_CODE = 6;
    public static final int PICK_PHOTO_REQUEST_CODE = 5;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a RESULT_OK from either launcher, or any other
        // request this fragment starts, overwrites both paths; any other result leaves the
        // previous paths in place.
        if (resultCode == Activity.RESULT_OK) {
            photoPath = data.getStringExtra("photoPath");
            cropperPath = data.getStringExtra("cropperPath");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super runs first; the next line then casts the host to AC_ContainFGBase, throwing
        // ClassCastException for any other activity, and makes this fragment its permission
        // listener.
        super.onCreate(savedInstanceState);
        ((AC_ContainFGBase) getActivity()).setOnActivityForPermissionListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Adds nothing to the frame built by FG_BtBase; the photo choices live in the dialog, not
        // the page.
        return super.onCreateView(inflater, container, bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case cameraPermissionCode:
                // Only the first result is checked, since each request asks for one permission; an
                // empty array, as when the prompt is interrupted, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Retries the blocked action with the dialog's crop choice.
                    if (cropperChoice == null) {
                        takePhoto();
                    } else {
                        takePhotoWithCropper(cropperChoice);
                    }
                } else {
                    // A denial only shows a hint and starts nothing.
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.take_pic_permission_hint));
                }
                break;
            case storagePermissionCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same retry rule as the camera case, using the gallery launchers.
                    if (cropperChoice == null) {
                        pickPhoto();
                    } else {
                        pickPhotoWithCropper(cropperChoice);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.pick_pic_permission_hint));
                }
                break;
        }
    }
}
