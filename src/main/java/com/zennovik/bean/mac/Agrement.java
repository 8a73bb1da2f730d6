/*
 * Holds one agreement string, exposed only through its getter.
 */
package com.zennovik.bean.mac;

public class Agrement {
    private String agreement;

    public String getAgreement() {
        return agreement;
    }
}
