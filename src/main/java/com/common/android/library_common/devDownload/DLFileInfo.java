/*
 * Holds one download's settings as plain fields. DLTask fetches fileUrl and writes it as fileName
 * inside saveDir, and DLManager checks saveDir before starting the task. Every field is null until
 * set.
 */
package com.common.android.library_common.devDownload;

public class DLFileInfo {
    private String saveDir;
    private String fileUrl;
    private String fileExt;
    private String fileName;

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
