/*
 * Mutable bean holding three strings, a broadcast text, a uid and a VIP card name, each read and
 * written through its own getter and setter pair.
 */
package com.zennovik.bean.mac;

public class CardBoradCast {
    private String broadcast;
    private String uid;
    private String vipCardName;

    public String getBroadcast() {
        return broadcast;
    }

    public String getUid() {
        return uid;
    }

    public String getVipCardName() {
        return vipCardName;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVipCardName(String vipCardName) {
        this.vipCardName = vipCardName;
    }
}
