/*
 * Holds the mobile number, read through its only getter.
 */
package com.zennovik.bean.my;

public class BN_VerifyCode {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
