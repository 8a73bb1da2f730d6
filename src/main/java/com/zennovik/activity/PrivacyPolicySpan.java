/*
 * Makes the privacy-policy words of MainActivity's privacy dialog a link. A click requests the
 * agreement through HomeApi.getAgreement, passing the activity's lifecycle subject from
 * MainActivity.lifeCycleEventsOf; on success the returned agreement is opened as an H5 data page
 * titled private_protocl_hint, and on failure the error description is shown as a toast.
 */
package com.zennovik.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.PageConstants;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.util_common.ToastUtil;
import com.zennovik.api.home.HomeApi;
import com.zennovik.bean.mac.Agrement;
import com.zennovik.h5.utils.H5_PageForward;
import com.zennovik.project.R;

class PrivacyPolicySpan extends ClickableSpan {
    final MainActivity activity;

    PrivacyPolicySpan(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(@NonNull View v) {

        HomeApi.getAgreement(activity, "", new HttpSubscriber<Agrement>(activity) {

            @Override
            protected void onFailure(BN_Exception bn_exception) {
                // The application context is used for the toast, so it does not depend on the
                // activity still being shown.
                ToastUtil.showToast(SApplication.getAppContext(), bn_exception.getErrorDesc());
            }

            @Override
            protected void onSuccess(Agrement agrement) {
                // Passes agrement.getAgreement() to h5ForwardToH5DataPage, whereas
                // LaunchActivity's links pass a URL string to h5ForwardToH5Page.
                H5_PageForward.h5ForwardToH5DataPage(activity, agrement.getAgreement(), activity.getResources().getString(R.string.private_protocl_hint), PageConstants.PAGE_OUTER_LINLK, true);
            }
        }, false, MainActivity.lifeCycleEventsOf(activity));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the default link colour and underline; the next two lines replace them
        // with color_03 and no underline.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.color_03));
        ds.setUnderlineText(false);
    }
}
