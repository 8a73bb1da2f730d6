/*
 * Carries a mobile number and a verify code in public fields.
 */
package com.zennovik.bean.my.hm;

public class HM_LoginVerifyCode {
    public String mobile;
    public String verifyCode;
}
