/*
 * Shows a dialog the user cannot close, with a progress bar that follows an upgrade download
 * through broadcasts rather than direct calls. onCreate registers a receiver for
 * UpgradeManager.UPDATE_PROGRESS and builds the dialog. The percent from each broadcast goes
 * through a Handler to the bar, and the bar's change listener slides a percent label along the
 * track. At 100 percent the dialog is dismissed, the activity finishes and the process exits;
 * onDestroy unregisters the receiver.
 */
package com.zennovik.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zennovik.customview.CenterDialog;
import com.zennovik.customview.Download_Progress;
import com.zennovik.customview.TextMoveLayout;
import com.zennovik.project.R;
import display.ScreenUtil;

public class TranslucentActivity extends Activity {
    Download_Progress progressBar;
    private static final int MSG_PROGRESS = 3;
    CenterDialog dialog;
    private int trackWidth;
    private float pixelsPerPercent;
    TextMoveLayout moveLayout;
    private ViewGroup.LayoutParams layoutParams;
    private TextView percentText;
    /**
     * 用Handler来更新UI
     */
    private Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_PROGRESS:
                    int percent = msg.getData().getInt("result");
                    int fileTotalSize = msg.getData().getInt("fileTotalSize");
                    progressBar.setProgress(percent);
                    // Reaching 100 ends the whole process through System.exit, not only this
                    // screen.
                    if (percent == 100) {
                        dialog.dismiss();
                        finish();
                        System.exit(0);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        unregisterReceiver(downloadReceiver);
    }

    /**
     * Set once the label's offset reaches the track's right margin; while it is true the label
     * stops moving, but its text still updates.
     */
    boolean atTrackEnd = false;


    private void showDownloadDialog() {
        // 构造软件下载对话框
        if (dialog != null) {
            dialog.dismiss();
        }
        View v = LayoutInflater.from(TranslucentActivity.this).inflate(R.layout.dialog_download, null);
        moveLayout = v.findViewById(R.id.move_group);

        // The track width is the screen width minus 120dp: 1080 px at density 3 gives 720 px.
        trackWidth = (int) (ScreenUtil.getScreenWidth(this) - ScreenUtil.getDensity(this) * 120);
        percentText = new TextView(this);
        percentText.setTextColor(getResources().getColor(R.color.color_06));
        percentText.setTextSize(14);
        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        moveLayout.addView(percentText, layoutParams);
        percentText.layout(0, 20, trackWidth, 80);//初始位置
        pixelsPerPercent = (float) ((float) trackWidth / 100 * 0.8);//每1%进度对应的像素偏移，按0.8缩放

        progressBar = v.findViewById(R.id.seek_bar);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With trackWidth 720 and density 3, pixelsPerPercent is 5.76 and the limit is 720
                // - 270 = 450 px, so at 78% (449 px) the label still moves and at 79% (455 px) it
                // stops.
                if ((int) (progress * pixelsPerPercent) >= trackWidth - 90 * ScreenUtil.getDensity(TranslucentActivity.this)) {
                    atTrackEnd = true;
                } else {
                    atTrackEnd = false;
                }
                if (!atTrackEnd)
                    percentText.layout((int) (progress * pixelsPerPercent), 20, trackWidth, 80);
                percentText.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        percentText.setText("0%");
        dialog = new CenterDialog(TranslucentActivity.this, R.style.family_dialog_theme, v, Gravity.CENTER, 4);
        // Neither back nor an outside touch can dismiss the dialog, so it stays until the download
        // reaches 100.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras default to 0; the percent is copied into a Message so that the
            // Handler applies it.
            int percent = intent.getIntExtra("result", 0);
            int fileTotalSize = intent.getIntExtra("fileTotalSize", 0);
            Message message = new Message();
            message.what = MSG_PROGRESS;
            message.getData().putInt("result", percent);
            message.getData().putInt("fileTotalSize", fileTotalSize);
            progressHandler.sendMessageDelayed(message, 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
//操作栏
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UpgradeManager.UPDATE_PROGRESS);
        registerReceiver(downloadReceiver, intentFilter);
        // Registration comes before showDownloadDialog, but broadcasts to this receiver are
        // dispatched on the main thread, so none can reach the Handler before progressBar is
        // assigned here.
        showDownloadDialog();

    }

}
