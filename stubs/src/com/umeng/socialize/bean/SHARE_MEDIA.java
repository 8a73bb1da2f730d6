/*
 * Sign-in stand-in for the Umeng share SDK's platforms: only WeChat is used.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
