/*
 * Lets the user type feedback and send it to the server. onCreateView binds the layout with a
 * title string, then styles the submit button. A submit tap checks the text and sends it through
 * HomeApi.submitFeedback. On success the HttpSubscriber callback shows a toast and closes the
 * activity; on failure it shows the server's error text. The views are bound before initUi runs,
 * so mTvSubmit is already set when the button is styled.
 */
package com.zennovik.activity.my;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.zennovik.api.home.HomeApi;
import com.zennovik.project.R;

import drawable.DrawableUtils;

public class FeedbackFragment extends FG_BtBase {
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = addChildView(bindView(R.layout.layout_feedback, container),
                getResources().getString(R.string.my_hint_8));
        initUi();
        return rootView;
    }


    /**
     * 初始化ui
     */
    private void initUi() {
        styleSubmitButton();
    }

    /**
     * 提交按钮样式
     */
    private void styleSubmitButton() {
        // Both color arguments are color_07, so the fill and the border share one color.
        GradientDrawable buttonBg = DrawableUtils.createGradientDrawable(getActivity(),
                DrawableUtils.Shape.RECTANGLE,
                getResources().getColor(R.color.color_07),
                getResources().getColor(R.color.color_07),
                1.0F, (float) 22);
        mTvSubmit.setBackgroundDrawable(buttonBg);
    }

    @OnClick({R.id.tv_submit})
    public void onClick() {
        String feedback = mEtFeedback.getText().toString();
        // Empty input is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(feedback)){
            ToastUtil.showToast(SApplication.getAppContext(),getResources().getString(R.string.feedback_hint_7));
            return;
        }
        // The limit counts Java chars: 200 passes, while 201 shows the too-long toast and stops.
        if (feedback.length() >200){
            ToastUtil.showToast(SApplication.getAppContext(),getResources().getString(R.string.feedback_hint_9));
            return;
        }
        // The request goes out only when both checks pass. The fragment's mLifeCycleEvents is
        // passed along with the callback.
        HomeApi.submitFeedback(getActivity(), feedback, new HttpSubscriber(getActivity(), true) {
            @Override
            protected void onSuccess(Object response) {
                ToastUtil.showToast(SApplication.getAppContext(),getResources().getString(R.string.submit_success));
                // The activity closes only on success; on failure the user stays on this screen
                // with the typed text still in place.
                finishActivity();
            }

            @Override
            protected void onFailure(BN_Exception e) {
                // The toast text is the error description carried by the BN_Exception.
                ToastUtil.showToast(SApplication.getAppContext(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

}
