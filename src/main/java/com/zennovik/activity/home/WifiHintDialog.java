/*
 * A full-screen dialog fragment that cannot be dismissed from outside and offers to open the
 * system Wi-Fi settings. onCreateDialog inflates the layout, keeps the two button views in fields
 * and sets up the window. onActivityCreated then attaches the shared click handler to those
 * buttons, so it depends on onCreateDialog having filled them first, which the fragment lifecycle
 * does. Either button closes the dialog, and only the ok button opens the Wi-Fi settings screen.
 */
package com.zennovik.activity.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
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

public class WifiHintDialog extends DialogFragment{
    public static final String TAG = "WifiHintDialog";
    private TextView cancelView;
    private TextView okView;

    /**
     * The arguments Bundle is left empty, so the dialog carries no per-instance settings.
     */
    public static WifiHintDialog newInstance() {
        Bundle args = new Bundle();
        WifiHintDialog fragment = new WifiHintDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        okView.setOnClickListener(this::onButtonClick);
        cancelView.setOnClickListener(this::onButtonClick);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wifi_hint, null, false);
        cancelView = view.findViewById(R.id.tv_cancel);
        okView = view.findViewById(R.id.tv_ok);

        dialog.setContentView(view);

        // The transparent background and MATCH_PARENT size let the inflated layout take the whole
        // screen.
        Window window = dialog.getWindow();
        //去掉dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置dialog的位置和大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(false);//按对话框以外的地方不起作用。按返回键也不起作用
        dialog.setCanceledOnTouchOutside(false);//按对话框以外的地方不起作用。按返回键还起作用
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {//dialog监听返回键
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for a back-key press consumes it, so back never closes the
                // dialog; other keys return false and get default handling.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
        return dialog;
    }

    private void onButtonClick(View view){
        switch (view.getId()){
            case R.id.tv_ok:
                // NEW_TASK lets the settings screen open as its own task, apart from this app's
                // back stack.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
        // This runs for both buttons. The state-loss variant avoids an exception if the click
        // arrives after the host has saved its state.
        this.dismissAllowingStateLoss();
    }
}
