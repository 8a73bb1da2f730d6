/*
 * run streams the body at fileUrl into fileName inside saveDir in 8 KB chunks. Whatever happens,
 * it ends by calling DLManager.taskDone so the running slot is freed.
 */
package com.common.android.library_common.devDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into its save directory.
 */
public class DLTask implements Runnable {
    private final DLFileInfo dlFileInfo;

    public DLTask(DLFileInfo dlFileInfo) {
        this.dlFileInfo = dlFileInfo;
    }

    public DLFileInfo getDLFileInfo() {
        return dlFileInfo;
    }

    @Override
    public void run() {
        try {
            File dir = new File(dlFileInfo.getSaveDir());
            // The result of mkdirs is ignored; if the folder cannot be made, opening the
            // FileOutputStream throws and the catch below takes over.
            dir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(dlFileInfo.getFileUrl()).openConnection();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, dlFileInfo.getFileName()))) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } finally {
                // disconnect runs after try-with-resources has closed both streams, and it runs
                // even when opening or copying fails.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Failures are only printed; no listener hears of them.
            e.printStackTrace();
        } finally {
            // This sits in finally, so even a failed or thrown download gives its slot back.
            DLManager.taskDone(this);
        }
    }
}
