/*
 * Holds four strings for a video hint: an icon url, a description, a view count kept as text, and
 * the video url.
 */
package com.zennovik.bean.mac;

public class VideoHint {
    private String iconUrl;
    private String description;
    private String viewNumber;
    private String videoUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getViewNumber() {
        return viewNumber;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
