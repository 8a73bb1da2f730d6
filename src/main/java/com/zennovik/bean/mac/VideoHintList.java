/*
 * Wraps a list of VideoHint values; the setter keeps the passed list reference without copying it.
 */
package com.zennovik.bean.mac;

import java.util.List;

public class VideoHintList {
    private List<VideoHint> list;

    public List<VideoHint> getList() {
        return list;
    }

    public void setList(List<VideoHint> list) {
        this.list = list;
    }
}
