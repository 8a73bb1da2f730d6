/*
 * Callback that receives a single int progress value per update.
 */
package com.zennovik.upgrade;

public interface ProgressListener {
    /**
     * 回调接口
     */
    public abstract void onProgress(int received);
}
