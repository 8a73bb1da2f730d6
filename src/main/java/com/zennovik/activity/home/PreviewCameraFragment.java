/*
 * Shows a preview picture for one CheckPosition, passed in arguments under "pos", and sends a
 * usage-logging request whose result is ignored. Pressing tv_check goes through a
 * camera-permission flow. If the permission is granted it opens CameraCheckFragment in a new
 * container activity and finishes this one. Otherwise a stored "cameraPermission" flag, set after
 * any denial, chooses between asking the system again and only showing a toast pointing to app
 * settings. onRequestPermissionsResult either continues to the camera check or sets that flag.
 */
package com.zennovik.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.mac.CheckPosition;
import com.zennovik.project.R;
import com.zennovik.utils.JsonUtils;

import drawable.DrawableUtils;

public class PreviewCameraFragment extends FG_BtBase {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so results for other
     * requests are ignored there.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0x222;

    /**
     * Filled from arguments in bindPreviewImage, then used for the title, the image choice and the
     * JSON sent to CameraCheckFragment.
     */
    protected CheckPosition checkPosition;

    @BindView(R.id.iv_image)
    ImageView mIvImage;

    @BindView(R.id.tv_check)
    TextView mTvCheck;


    /**
     * Fires the logging call with the fragment's lifecycle events. A success result is ignored,
     * and a failure only toasts the error description.
     */
    private void fetchPreviewData() {

        HttpSubscriber subscriber = new HttpSubscriber(getActivity()) {
            @Override
            protected void onSuccess(Object result) {

            }

            @Override
            protected void onFailure(BN_Exception ex) {
                ToastUtil.showToast(SApplication.getAppContext(), ex.getErrorDesc());
            }
        };
        HomeApi.logDeviceUsage(getActivity(), subscriber, false, mLifeCycleEvents);

    }

    /**
     * Precondition: arguments must carry a CheckPosition under "pos", as built by buildArguments,
     * because the lines after the read dereference checkPosition.
     */
    private void bindPreviewImage() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            checkPosition = (CheckPosition) bundle.getSerializable("pos");
        }
        mHeadViewRelativeLayout.setTitle(checkPosition.getPosName());
        GradientDrawable rectangle = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_07), getResources().getColor(R.color.color_07), 0, 22);
        mTvCheck.setBackgroundDrawable(rectangle);

        // Ids 0 to 7 map to icon_pos_preview_1 to _8; for example, id 3 shows icon_pos_preview_4.
        // Any other id loads nothing into mIvImage. img_default_list is passed as the loader's
        // placeholder.
        if (checkPosition.getId() == 0) {
            ImageLoaderManager.getInstance().getLoader().displayImage(getActivity(), R.drawable.icon_pos_preview_1, mIvImage, R.drawable.img_default_list);
        } else if (checkPosition.getId() == 1) {
            ImageLoaderManager.getInstance().getLoader().displayImage(getActivity(), R.drawable.icon_pos_preview_2, mIvImage, R.drawable.img_default_list);
        } else if (checkPosition.getId() == 2) {
            ImageLoaderManager.getInstance().getLoader().displayImage(getActivity(), R.drawable.icon_pos_preview_3, mIvImage, R.drawable.img_default_list);
        } else if (checkPosition.getId() == 3) {
            ImageLoaderManager.getInstance().getLoader().displayImage(getActivity(), R.drawable.icon_pos_preview_4, mIvImage, R.drawable.img_default_list);
        } else if (checkPosition.getId() == 4) {
            ImageLoaderManager.getInstance().getLoader().displayImage(getActivity(), R.drawable.icon_pos_preview_5, mIvImage, R.drawable.img_default_list);
        } else if (checkPosition.getId() == 5) {
            ImageLoaderManager.getInstance().getLoader().displayImage(getActivity(), R.drawable.icon_pos_preview_6, mIvImage, R.drawable.img_default_list);
        } else if (checkPosition.getId() == 6) {
            ImageLoaderManager.getInstance().getLoader().displayImage(getActivity(), R.drawable.icon_pos_preview_7, mIvImage, R.drawable.img_default_list);
        } else if (checkPosition.getId() == 7) {
            ImageLoaderManager.getInstance().getLoader().displayImage(getActivity(), R.drawable.icon_pos_preview_8, mIvImage, R.drawable.img_default_list);
        }
    }


    /**
     * The "pos" key must match the key read in bindPreviewImage.
     */
    public static Bundle buildArguments(CheckPosition checkPosition) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pos", checkPosition);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        // The header title starts empty here; bindPreviewImage then sets it from the position name
        // once the layout is attached.
        View rootView = addChildView(bindView(R.layout.layout_camera_preview, parent), "");
        bindPreviewImage();
        fetchPreviewData();
        return rootView;
    }

    @OnClick(R.id.tv_check)
    public void onViewClicked() {

        // A granted permission skips the stored flag entirely, so turning the permission on in
        // settings works even after an earlier denial.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            goToCameraCheck();
        } else {
            // The flag is only true after onRequestPermissionsResult has recorded a denial. From
            // then on the system dialog is not requested again; a toast asks the user to enable
            // camera permission in app settings.
            final boolean cameraPermission = appSharedPreferences.getBoolean("cameraPermission", false);
            if (!cameraPermission) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                ToastUtil.showToast(SApplication.getAppContext(),"如需使用此功能，请到应用设置中开启相机权限！");
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any entry that is not granted counts as a denial for the whole request. An empty result,
        // from an interrupted request, neither opens the camera nor counts as a denial.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0) {
            // Only CAMERA is requested, so the loop normally checks a single entry. For example,
            // {PERMISSION_DENIED} ends up storing the flag, and later taps show the toast.
            boolean isPermissGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isPermissGranted = false;
                    break;
                }
            }
            if (isPermissGranted) {
                goToCameraCheck();
            } else {
                // Stored in appSharedPreferences, so the flag outlives this fragment and is read
                // on later taps.
                appSharedPreferences.put("cameraPermission", true);
            }

        }
    }

    /**
     * The position is passed as JSON to CameraCheckFragment and its name becomes the new screen's
     * title. Finishing this activity means going back from the camera check does not return to the
     * preview.
     */
    private void goToCameraCheck() {
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), CameraCheckFragment.class.getName(), this.checkPosition.getPosName(), CameraCheckFragment.createBundle(JsonUtils.toJson(this.checkPosition)));
        startActivity(intent);
        finishActivity();
    }
}
