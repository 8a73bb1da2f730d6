/*
 * Carries a single id, which can be set here but not read.
 */
package com.zennovik.bean.mac;

public class IdRequest {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
