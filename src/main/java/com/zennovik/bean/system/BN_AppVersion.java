/*
 * Version-check result extending BN_BaseObj. It holds the version string, a title, size text,
 * release notes, a download link, and two flags that say whether to upgrade and whether the
 * upgrade is forced. Two fields take their values from JSON keys that differ from their Java
 * names.
 */
package com.zennovik.bean.system;

import com.common.android.library_common.http.bean.BN_BaseObj;

import com.google.gson.annotations.SerializedName;

public class BN_AppVersion extends BN_BaseObj {

    private String version;
    private String appDownloadTittle;
    /**
     * Both flags default to false, so a payload that omits them reads as no upgrade and not
     * forced.
     */
    private boolean upgrade;
    private boolean force;
    private String size;
    /**
     * Gson fills remark from the JSON key description, so the Java name and the JSON key differ;
     * getRemark returns that text.
     */
    @SerializedName("description")
    private String remark;
    /**
     * downloadUrl is read from the JSON key pkgUrl.
     */
    @SerializedName("pkgUrl")
    private String downloadUrl;

    public String getAppDownloadTittle() {
        return appDownloadTittle;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setAppDownloadTittle(String appDownloadTittle) {
        this.appDownloadTittle = appDownloadTittle;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /*
  pkgUrl	app下载链接
  force	是否强制更新，false不是，true是
  upgrade	是否更新,false不更新，true需要更新
  appDownloadTittle	详情标题
  version	更新版本号
     */
}
