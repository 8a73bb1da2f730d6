/*
 * Appends timestamped text lines to a log file that FileUtil resolves under the documents
 * directory type. Each call opens the file, writes one line and closes it again. Every exception
 * is printed and swallowed, so a logging failure never reaches the caller.
 */
package com.common.android.library_common.logutil;

import android.os.Environment;

import com.common.android.library_common.application.SApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogWriter {
    public static final String LOG_DIR_NAME = "fileLog";
    public static final String LOG_FILE_NAME = "Android_Log.txt";

    public static void writeLogToFile(String text) {
        try {
            // If resolving the file fails, or it returns null so that getAbsolutePath throws, the
            // outer catch handles it.
            File file = com.common.android.library_common.fileutil.FileUtil.getInstance(SApplication.getAppContext()).getFile(LOG_FILE_NAME, Environment.DIRECTORY_DOCUMENTS);
            LogUtil.logVerbose("#####-->"+file.getAbsolutePath());
            // Prefixes each entry with local time to the second, in the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            BufferedWriter fileWriter  = null;
            // The stream opens in append mode, so earlier entries are kept and each line ends with
            // a newline.
            try {
                //设置文件输出流
                fileWriter  = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
                //将文本内容写入文件
                fileWriter.write(sdf.format(new Date()) + " : " + new String(text.getBytes(), "UTF-8") + "\n");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // fileWriter stays null when opening the stream failed, so close is skipped in
                // that case.
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
