/*
 * Checks the server for a newer app version and, when the user accepts, downloads and installs it.
 * init asks the server and, on an update, shows a dialog whose update button calls startDownload.
 * The download runs on its own thread; its progress is sent as the UPDATE_PROGRESS broadcast,
 * where a forced update's TranslucentActivity can follow it. The single instance keeps the context
 * of its latest getInstance call and the current downloader, which cancel uses.
 */
package com.zennovik.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.common.android.library_common.http.HttpSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.DialogHelper;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_custom_dialog.CustomDialog;
import com.zennovik.api.system.SystemApi;
import com.zennovik.bean.system.BN_AppVersion;
import com.zennovik.project.R;

import java.io.File;

/**
 * The app update: asks the server for the newest version, offers it in a dialog, downloads the
 * package into the app's files in ranged parts and opens the installer. A forced update shows
 * TranslucentActivity's progress, which it drives with the UPDATE_PROGRESS broadcast.
 */
public class UpgradeManager {
    /**
     * Action of the progress broadcast; its extras are "result" (percent, 0 to 100) and
     * "fileTotalSize".
     */
    public static final String UPDATE_PROGRESS = "com.android.qiangzhi_update";
    private static final int DOWNLOAD_THREADS = 3;
    private static UpgradeManager instance;

    private Context context;
    private CustomDialog dialog;
    private FileDownloader downloader;

    /**
     * Each call replaces the stored context, so later dialogs, toasts and broadcasts use the
     * latest caller's context.
     */
    public static synchronized UpgradeManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpgradeManager();
        }
        instance.context = context;
        return instance;
    }

    /**
     * @param auto true for the check at start, which says nothing when there is no update
     */
    public void init(final boolean auto) {
        SystemApi.checkUpgrade(context, CommonUtils.getVersionName(context), new HttpSubscriber<BN_AppVersion>(context) {
            @Override
            protected void onSuccess(BN_AppVersion version) {
                // When there is no update, only a check the user asked for (auto false) says so.
                if (version.isUpgrade()) {
                    showUpgradeDialog(version);
                } else if (!auto) {
                    ToastUtil.showToast(context, R.string.upgrade_none);
                }
            }

            @Override
            protected void onFailure(BN_Exception e) {
                if (!auto) {
                    ToastUtil.showToast(context, e.getErrorDesc());
                }
            }
        }, false, null);
    }

    private void showUpgradeDialog(final BN_AppVersion version) {
        // A forced update passes no "later" text, so the dialog offers only the update button.
        String later = version.isForce() ? null : context.getString(R.string.upgrade_later);
        dialog = DialogHelper.getInstance(context).showDialogInternal(version.getAppDownloadTittle(), null,
                version.getRemark(), later, context.getString(R.string.upgrade_now), null, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the download starts.
                        dialog.dismiss();
                        startDownload(version);
                    }
                }, !version.isForce());
        dialog.show();
    }

    private void startDownload(final BN_AppVersion version) {
        // The version is stored before the forced-update screen is opened.
        AppVersionHolder.setAppVersion(version);
        if (version.isForce()) {
            // NEW_TASK lets a non-activity context start the activity.
            context.startActivity(new Intent(context, TranslucentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // The package goes to files/apk under the app's private files dir, named by version:
        // version 2.3.0 gives app-2.3.0.apk.
        final File apk = new File(new File(context.getFilesDir(), "apk"), "app-" + version.getVersion() + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field is set only here on the worker thread, so cancel() does nothing
                    // until this line has run.
                    downloader = new FileDownloader(context, version.getDownloadUrl(), apk, DOWNLOAD_THREADS);
                    downloader.download(new ProgressListener() {
                        @Override
                        public void onProgress(int received) {
                            // 100 ends the forced update's process: it is reported once the installer is started
                            broadcastProgress(Math.min(99, received * 100L / Math.max(1, downloader.getFileSize())));
                        }
                    });
                    // A cancelled download is neither installed nor reported as 100.
                    if (!downloader.isCancelled()) {
                        install(apk);
                        broadcastProgress(100);
                    }
                } catch (Exception e) {
                    // A failed download is only printed; no progress is broadcast for it.
                    e.printStackTrace();
                }
            }
        }, "UpgradeDownload").start();
    }

    public void cancel() {
        if (downloader != null) {
            downloader.cancel();
        }
    }

    private void broadcastProgress(long percent) {
        // setPackage keeps the broadcast inside this app.
        Intent intent = new Intent(UPDATE_PROGRESS).setPackage(context.getPackageName());
        intent.putExtra("result", (int) percent);
        intent.putExtra("fileTotalSize", downloader.getFileSize());
        context.sendBroadcast(intent);
    }

    private void install(File apk) {
        // The authority must match the FileProvider the app declares; the content URI lets the
        // installer read a file in private storage.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
