/*
 * Wrapper holding a list of CardBoradCast entries in the broadcast field; the list stays null
 * until setBroadcast assigns one.
 */
package com.zennovik.bean.mac;

import java.util.List;

public class CardBoradCastList {
    private List<CardBoradCast> broadcast;

    public List<CardBoradCast> getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(List<CardBoradCast> broadcast) {
        this.broadcast = broadcast;
    }
}
