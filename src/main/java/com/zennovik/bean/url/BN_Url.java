/*
 * Holds a single url string, exposed only through its getter.
 */
package com.zennovik.bean.url;

public class BN_Url {
    private String url;

    public String getUrl() {
        return url;
    }
}
