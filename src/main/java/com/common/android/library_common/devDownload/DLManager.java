/*
 * addTask first checks the external storage state and then the save directory, reporting any
 * problem to the listener and returning without starting anything. Otherwise it reserves a slot in
 * the shared running list and starts a thread. DLTask calls taskDone when it finishes, on success
 * or failure, which frees the slot.
 */
package com.common.android.library_common.devDownload;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs downloads on their own threads, at most DLConfig.MAX_TASKS at once.
 */
public class DLManager {
    public static final int ERROR_NO_SD_CARD = 1;
    public static final int ERROR_SD_CARD_UNWRITABLE = 2;
    public static final int ERROR_TASK_LIST_FULL = 3;

    private static final List<DLTask> running = new ArrayList<>();

    public interface OnErrorListener {
        void onNoSdCard(int errID, String errMsg);

        void onSdCardUnwritable(int errID, String errMsg);

        void onTaskListFull(int errID, String errMsg);
    }

    public static void addTask(Context context, DLFileInfo fileInfo, OnErrorListener listener) {
        String state = Environment.getExternalStorageState();
        // Work only goes on when storage is mounted, either writable or read-only. Any other state
        // is passed to onNoSdCard as the message.
        if (!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            listener.onNoSdCard(ERROR_NO_SD_CARD, state);
            return;
        }
        File dir = new File(fileInfo.getSaveDir());
        // Read-only storage is refused here. Otherwise the directory must already exist or be
        // created now.
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state) || !(dir.isDirectory() || dir.mkdirs())) {
            listener.onSdCardUnwritable(ERROR_SD_CARD_UNWRITABLE, fileInfo.getSaveDir());
            return;
        }
        DLTask task = new DLTask(fileInfo);
        // The size check and the add share one lock, so two callers cannot both take the last
        // slot.
        synchronized (running) {
            if (running.size() >= DLConfig.MAX_TASKS) {
                listener.onTaskListFull(ERROR_TASK_LIST_FULL, fileInfo.getFileUrl());
                return;
            }
            running.add(task);
        }
        // The thread is started outside the lock. Its slot was already taken, so a slow start
        // cannot let a fourth task in.
        new Thread(task, "DLTask").start();
    }

    static void taskDone(DLTask task) {
        synchronized (running) {
            running.remove(task);
        }
    }
}
