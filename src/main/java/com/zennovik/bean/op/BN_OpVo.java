package com.zennovik.bean.op;

/**
 * An operation item (a banner): its cover image and where a tap on it leads.
 */
public class BN_OpVo {
    private String cover;
    private String title;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
