/*
 * Downloads one fixed-size block of a remote file over HTTP on its own thread and writes it in
 * place into a shared target file. Each thread gets a 1-based index and a block size, and the
 * index picks its byte range. A nonzero starting count resumes a partial block. After every chunk
 * the thread reports progress to the FileDownloader callback, which it also polls to stop early,
 * and the owner reads getDownloaded and isFinished to learn the outcome.
 */
package com.zennovik.upgrade;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 下载文件的线程
 */
public class DownloadThread extends Thread {
    private static final String TAG = "DownloadThread";
    private File targetFile;
    private int downloaded = 0;//记录下载情况，可初始不为0，用于实现断点续传，记录文件下载开始的位置
    private int blockSize;
    private URL url;
    /**
     * 1-based: index 1 covers bytes 0 to blockSize-1.
     */
    private int threadIndex = -1;
    private FileDownloader callback;
    private boolean finished = false;

    /**
     * 构造方法
     *
     * @param targetFile 目标文件
     * @param downloaded 该线程已下载的数据长度
     * @param blockSize  该线程负责下载的数据长度
     * @param threadId   线程id
     */
    public DownloadThread(FileDownloader callback, URL url,
                          File targetFile, int blockSize, int downloaded, int threadId) {
        this.url = url;
        this.targetFile = targetFile;
        this.blockSize = blockSize;
        this.callback = callback;
        this.threadIndex = threadId;//线程编号
        this.downloaded = downloaded;
    }

    private static void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * @return 获得该线程已下载的数据长度
     */
    public long getDownloaded() {
        return downloaded;
    }

    public boolean isFinished() {
        return finished;
    }

    public void run() {
        BufferedInputStream bis = null;
        RandomAccessFile fos = null;
        // Skips the request entirely when this block's count already reaches blockSize.
        if (downloaded < blockSize)
            try {
                //转成抽象类
                HttpURLConnection http = (HttpURLConnection) url.openConnection();
                //设置连接超时
                http.setConnectTimeout(5 * 1000);
                http.setRequestMethod("GET");
                http.setRequestProperty("Accept",
                        "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
                http.setRequestProperty("Accept-Language", "zh-CN");
                http.setRequestProperty("Referer", url.toString());
                http.setRequestProperty("Charset", "UTF-8");
                // The start skips bytes already saved: blockSize 1000, index 2 and downloaded 300
                // give Range bytes=1300-1999, which is inclusive at both ends.
                int startPos = (blockSize * (threadIndex - 1)) + downloaded;//开始位置
                int endPos = (blockSize * threadIndex) - 1;//结束位置
                http.setRequestProperty("Range", "bytes=" + startPos + "-"+ endPos);
                http.setRequestProperty("User-Agent",
                        "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
                http.setRequestProperty("Connection", "Keep-Alive");
                System.out.println("DownloadThread http.getResponseCode()：" + http.getResponseCode());
                // Only a 206 partial response is written; any other status leaves finished false
                // and downloaded unchanged.
                if (http.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                    InputStream inStream = http.getInputStream();
                    bis = new BufferedInputStream(inStream);
                    byte[] buffer = new byte[1024 * 4];
                    //利用随机存储流封装要写数据的文件
                    fos = new RandomAccessFile(targetFile, "rwd");

                    // The file opened in rwd mode writes each content update synchronously, and
                    // its channel lets this thread write at its own offset regardless of other
                    // threads.
                    FileChannel channelOut = fos.getChannel();
                    //设置开始写数据的位置，即块的起始位置，上一次已经写到哪里了
                    channelOut.position(startPos);
                    // Checks the callback's cancel flag before each 4 KB read, so a cancellation
                    // takes effect within one chunk.
                    while (!callback.isCancelled()) {
                        int len = bis.read(buffer);
                        if (len == -1) break;
                        channelOut.write(ByteBuffer.wrap(buffer, 0, len));
                        downloaded += len;
                        //记录该线程的下载进度
                        callback.saveThreadProgress(threadIndex, downloaded);
                        //addDownloadedLength(int):记录已下载的总长度
                        callback.addDownloadedLength(len);
                    }

                    channelOut.close();
                    fos.close();
                    inStream.close();
                    log("Thread " + threadIndex + " download finish");
                    this.finished = true;
                }
            } catch (Exception e) {
                // Marks failure with -1, which getDownloaded then returns in place of a byte
                // count.
                this.downloaded = -1;
                log("Thread " + threadIndex + ":" + e);
            }
    }
}
