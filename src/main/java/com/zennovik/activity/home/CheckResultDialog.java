/*
 * Full-window dialog shown when every check position is done. Its confirm button posts HomeEvent
 * TASKID_CHECK_RESULT, which CheckPositionFragment handles by finishing its activity, and then
 * dismisses itself. onCreateDialog inflates the layout, styles the button and sets up the window.
 * onActivityCreated, which runs later, attaches the click handler to the button found there.
 */
package com.zennovik.activity.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zennovik.bean.eventtypes.HomeEvent;
import com.zennovik.project.R;

import drawable.DrawableUtils;

import org.greenrobot.eventbus.EventBus;

public class CheckResultDialog extends DialogFragment {

    public static final String TAG = "CheckResultDialog";

    private TextView sureView;


    /**
     * Posting before dismissing lets the subscriber act while the dialog is still attached.
     */
    private void onSureClicked(View view) {
        EventBus.getDefault().post(new HomeEvent(HomeEvent.TASKID_CHECK_RESULT));
        dismissAllowingStateLoss();
    }

    /**
     * The arguments bundle is empty. The dialog reads no arguments.
     */
    public static CheckResultDialog newInstance() {
        Bundle args = new Bundle();
        CheckResultDialog fragment = new CheckResultDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // sureView is assigned in onCreateDialog. This relies on that callback running before this
        // one.
        sureView.setOnClickListener(v -> {
            onSureClicked(v);
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_result, null);
        sureView = view.findViewById(R.id.tv_sure);
        GradientDrawable drawable = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE,
          getResources().getColor(R.color.color_07), getResources().getColor(R.color.color_07), 0, 22);
        sureView.setBackgroundDrawable(drawable);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // A transparent window background lets the rounded button and the layout's own drawing
        // show instead of the default dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; //设置高度
        // Back presses are swallowed by the key listener below, but a touch outside the content
        // still cancels the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key's ACTION_DOWN keeps the dialog from being dismissed by
                // Back.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }
}
