/*
 * Request holding a mobile number and a VerCode value that selects the code type.
 */
package com.zennovik.bean.my.hm;

/**
 * 【获取验证码】请求参数
 */
public class HM_VerCode {
    public String mobile;
    public VerCode type;
}
