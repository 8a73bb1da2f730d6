package com.common.android.library_common.fileutil;

import android.content.Context;

import java.io.File;

/**
 * Files of the app: in its external files directory of the given type, or its internal files
 * directory when there is no external storage.
 */
public class FileUtil {
    private static FileUtil instance;
    private final Context context;

    private FileUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FileUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtil(context);
        }
        return instance;
    }

    public File getFile(String fileName, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
