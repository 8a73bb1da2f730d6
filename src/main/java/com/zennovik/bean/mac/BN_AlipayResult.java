/*
 * Holds one order string, read back through its only getter.
 */
package com.zennovik.bean.mac;

public class BN_AlipayResult {
    private String orderString;

    public String getOrderString() {
        return orderString;
    }
}
