/*
 * Holds a user record as read-only fields: identifiers, login and register times kept as strings,
 * three flags, and a nested VipCardBean. The VipCardBean gives the card's name, its deadline, a
 * purchase flag and an expired flag of its own. Nothing here sets these values; they are only read
 * back through getters. The person's expired flag and the card's expired flag are separate fields
 * and can differ.
 */
package com.zennovik.bean.mac;

/**
 * The user of this device, as api/login returns it.
 */
public class PersonInfo {
    private String uid;
    private String deviceCode;
    private String lastLoginTime;
    private String registerTime;
    private boolean release;
    private boolean expired;
    private boolean adShow;
    /**
     * Has no default, so it stays null when no card is filled in.
     */
    private VipCardBean vipCard;

    public String getUid() {
        return uid;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public boolean isRelease() {
        return release;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public VipCardBean getVipCard() {
        return vipCard;
    }

    public static class VipCardBean {
        private String vipCardName;
        private String vipDeadline;
        private boolean alreadyBuyVipCard;
        private boolean expired;

        public String getVipCardName() {
            return vipCardName;
        }

        public String getVipDeadline() {
            return vipDeadline;
        }

        public boolean isAlreadyBuyVipCard() {
            return alreadyBuyVipCard;
        }

        public boolean isExpired() {
            return expired;
        }
    }
}
