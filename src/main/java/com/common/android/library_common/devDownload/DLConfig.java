/*
 * init picks the download folder once: the app's external files "download" directory, or a
 * "download" folder in internal files when external storage is unavailable. saveDirPath stays null
 * until init runs.
 */
package com.common.android.library_common.devDownload;

import android.content.Context;

import java.io.File;

public class DLConfig {
    /**
     * DLManager refuses new tasks once this many are running.
     */
    public static final int MAX_TASKS = 3;
    public static String saveDirPath;

    public static void init(Context context) {
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        saveDirPath = dir.getAbsolutePath();
    }
}
