/*
 * download() asks the server for the file size, sizes the target file, then starts threadCount
 * DownloadThreads, each given the block size, a 1-based index and the bytes it saved before. The
 * threads report back through addDownloadedLength and saveThreadProgress, which share this
 * object's lock. Meanwhile download() polls every 100 ms and reports progress, stopping on cancel,
 * on a failed thread or when no thread is alive. Saved progress is keyed by url, file size and
 * thread index, so a changed size starts again from zero.
 */
package com.zennovik.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file in ranged parts, one DownloadThread each. The parts' progress is kept in the
 * preferences, so that a download that stopped goes on where it was.
 */
public class FileDownloader {
    private final SharedPreferences progress;
    private final URL url;
    private final File targetFile;
    private final int threadCount;
    private int fileSize;
    /**
     * Volatile so the polling loop sees updates from the threads; the updates themselves go
     * through the synchronized addDownloadedLength.
     */
    private volatile int downloadedSize;
    private volatile boolean cancelled;

    public FileDownloader(Context context, String url, File targetFile, int threadCount) throws IOException {
        this.progress = context.getSharedPreferences("upgrade_download", Context.MODE_PRIVATE);
        this.url = new URL(url);
        this.targetFile = targetFile;
        this.threadCount = threadCount;
    }

    public int getFileSize() {
        return fileSize;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    synchronized void saveThreadProgress(int threadIndex, int downloaded) {
        progress.edit().putInt(key(threadIndex), downloaded).apply();
    }

    synchronized void addDownloadedLength(int length) {
        downloadedSize += length;
    }

    private String key(int threadIndex) {
        // Depends on fileSize, which download() sets before any key is built; for url u, size 1000
        // and thread 2 the key is u#1000#2.
        return url + "#" + fileSize + "#" + threadIndex;
    }

    /**
     * Downloads the whole file, telling the listener the bytes received so far; blocks until done.
     */
    public void download(ProgressListener listener) throws IOException, InterruptedException {
        fileSize = remoteSize();
        File dir = targetFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (RandomAccessFile file = new RandomAccessFile(targetFile, "rwd")) {
            // Sizing the file up front lets each thread write its own range at any offset.
            file.setLength(fileSize);
        }
        // Rounds up so the blocks cover the whole file: 1000 bytes over 3 threads gives blocks of
        // 334.
        int blockSize = (fileSize + threadCount - 1) / threadCount;
        DownloadThread[] threads = new DownloadThread[threadCount];
        for (int i = 1; i <= threadCount; i++) {
            int done = progress.getInt(key(i), 0);
            // Saved bytes count as already downloaded, so progress and the final size check
            // include earlier runs.
            downloadedSize += done;
            threads[i - 1] = new DownloadThread(this, url, targetFile, blockSize, done, i);
            threads[i - 1].start();
        }
        boolean running = true;
        while (running && !cancelled) {
            Thread.sleep(100);
            running = false;
            for (DownloadThread thread : threads) {
                // A negative count from any thread aborts the whole download; saved progress is
                // kept for a retry.
                if (thread.getDownloaded() < 0) {
                    throw new IOException("download failed: " + url);
                }
                running |= thread.isAlive();
            }
            listener.onProgress(downloadedSize);
        }
        if (!cancelled) {
            // Progress is cleared only after this check passes, so an incomplete run can resume.
            if (downloadedSize != fileSize) {
                throw new IOException("download incomplete: " + downloadedSize + " of " + fileSize);
            }
            progress.edit().clear().apply();
        }
    }

    private int remoteSize() throws IOException {
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        try {
            http.setConnectTimeout(5000);
            // A one-byte range request exposes the total in Content-Range: bytes 0-0/5242880 gives
            // 5242880.
            http.setRequestProperty("Range", "bytes=0-0");
            String range = http.getHeaderField("Content-Range");
            if (http.getResponseCode() == HttpURLConnection.HTTP_PARTIAL && range != null && range.contains("/")) {
                return Integer.parseInt(range.substring(range.lastIndexOf('/') + 1).trim());
            }
            // A server that ignores the range answers with the full length instead.
            if (http.getContentLength() > 0) {
                return http.getContentLength();
            }
            throw new IOException("no size for " + url);
        } finally {
            http.disconnect();
        }
    }
}
