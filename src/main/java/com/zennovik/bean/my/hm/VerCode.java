package com.zennovik.bean.my.hm;

public enum VerCode {
    //login 手机号登录 | reg 注册 | reset 忘记密码
    login,
    reg,
    reset,
}
