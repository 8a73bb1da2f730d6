/*
 * Carries a log entry's description and content, both set by the caller and never read here.
 */
package com.zennovik.bean.my.hm;

public class HM_Log {
    private String description;
    private String content;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
