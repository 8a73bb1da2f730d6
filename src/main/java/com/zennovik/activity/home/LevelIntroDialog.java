/*
 * A dialog fragment that shows the dialog_level_intro layout full-window on a transparent
 * background, with one tv_sure button that closes it. onCreateDialog inflates the layout and
 * styles tvSure. onActivityCreated, which the fragment lifecycle calls afterwards, attaches the
 * dismiss listener to that same view. The back key is swallowed, so the dialog closes only through
 * the button or a touch outside it.
 */
package com.zennovik.activity.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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

import com.zennovik.project.R;

import drawable.DrawableUtils;

public class LevelIntroDialog extends DialogFragment {

    public static final String TAG = "LevelIntroDialog";

    /**
     * Assigned in onCreateDialog and used in onActivityCreated, so it depends on that call order.
     */
    private TextView tvSure;

    /**
     * Attaches an empty arguments bundle; the dialog reads no arguments.
     */
    public static LevelIntroDialog newInstance() {
        Bundle args = new Bundle();

        LevelIntroDialog fragment = new LevelIntroDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // tvSure is non-null here only because onCreateDialog has already inflated the layout.
        tvSure.setOnClickListener(this::dismissDialog);

    }


    private void dismissDialog(View view) {
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where dismiss() would throw.
        this.dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View dialogRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_level_intro, null);
        tvSure = dialogRootView.findViewById(R.id.tv_sure);


        // Fill and border both use color_07, so the button shows as one solid rounded shape.
        GradientDrawable rectangle = DrawableUtils.createGradientDrawable(getActivity(), DrawableUtils.Shape.RECTANGLE, getResources().getColor(R.color.color_07), getResources().getColor(R.color.color_07), 0, 22);
        tvSure.setBackgroundDrawable(rectangle);

        dialog.setContentView(dialogRootView);
        Window dialogWindow = dialog.getWindow();
        // A transparent window background leaves only the inflated layout visible inside the
        // full-size window.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.CENTER;

        // Cancelable stays true so that setCanceledOnTouchOutside takes effect; the key listener
        // below still blocks back.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key's ACTION_DOWN stops the dialog's own back handling from
                // cancelling it. Every other key returns false and is handled normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else
                    return false;
            }


        });

        return dialog;
    }
}
