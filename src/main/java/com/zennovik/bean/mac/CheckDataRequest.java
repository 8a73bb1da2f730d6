/*
 * Summarizes a device scan into counts of security, suspicious and unknown devices, plus a risk
 * description. genPostData reads the cached device list stored as JSON under the pref_mac_info
 * preference key. It sorts each device into one of three groups and copies the group sizes into a
 * new instance, and the remaining members are plain accessors. createTime maps to the JSON key
 * time, but genPostData never sets it, so it stays null unless setCreateTime is called.
 */
package com.zennovik.bean.mac;

import android.text.TextUtils;

import com.zennovik.application.BtApplication;
import com.zennovik.utils.JsonUtils;
import com.zennovik.utils.PrefUtil;
import com.zennovik.utils.network.networktools.MacUtils;
import com.zennovik.utils.network.networktools.subnet.DeviceItem;
import com.zennovik.utils.WifiUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CheckDataRequest {

    @SerializedName("time")
    private String createTime;

    private String description;

    private int securityNum;

    private int suspiciousNum;

    private int unknownNum;

    /**
     * Builds the summary from the preference cache. A missing or empty cache leaves the device
     * list empty, which gives unknownNum 0, securityNum 0 and suspiciousNum 1.
     */
    public static CheckDataRequest genPostData() {
        // The phone's own WLAN address, compared below against each device's ip to find this phone
        // in the list.
        String wlanIp = WifiUtils.getWifiIpAddress(BtApplication.getInstance());
        List<DeviceItem> deviceItemList = new ArrayList<>();
        String deviceItemListStr = PrefUtil.getString("pref_mac_info", "");
        if (!TextUtils.isEmpty(deviceItemListStr)) {
            deviceItemList = JsonUtils.fromJson(deviceItemListStr, new TypeToken<List<DeviceItem>>() {
            }.getType());
        }
        LinkedList<DeviceItem> securityDeviceItemList = new LinkedList<>();
        List<DeviceItem> suspiciousDeviceItemList = new ArrayList<>();
        List<DeviceItem> unknownDeviceItemList = new ArrayList<>();
        // A device with vendor data in mMacDataItem counts as security. Otherwise, a device with a
        // non-empty MAC that MacUtils.isSuspiciousMac flags counts as suspicious, and anything
        // else counts as unknown.
        for (final DeviceItem deviceItem : deviceItemList) {
            if (deviceItem.mMacDataItem != null) {
                if (wlanIp.equals(deviceItem.ip)) {
                    // The device matching the phone's own address goes to the head of the list.
                    // Only the list's size is used here, so this order does not change the result.
                    securityDeviceItemList.addFirst(deviceItem);
                } else {
                    securityDeviceItemList.add(deviceItem);
                }
            } else if (!TextUtils.isEmpty(deviceItem.mac) && MacUtils.isSuspiciousMac(deviceItem.mac)) {
                suspiciousDeviceItemList.add(deviceItem);
            } else {
                unknownDeviceItemList.add(deviceItem);
            }
        }
        CheckDataRequest checkDataRequest = new CheckDataRequest();
        checkDataRequest.unknownNum = unknownDeviceItemList.size();
        // An empty suspicious group is reported as 1. For example, 3 security devices and 0
        // suspicious devices give suspiciousNum 1, not 0.
        checkDataRequest.suspiciousNum = suspiciousDeviceItemList.size() == 0 ? 1 : suspiciousDeviceItemList.size();
        checkDataRequest.securityNum = securityDeviceItemList.size();
        checkDataRequest.description = "被偷拍风险较高";
        // The low-risk text is chosen only when both the real suspicious group and the unknown
        // group are empty; the adjusted suspiciousNum is not used here. For example, 4 security
        // devices and nothing else give the low-risk description together with suspiciousNum 1.
        if (suspiciousDeviceItemList.size() + unknownDeviceItemList.size() == 0) {
            checkDataRequest.description = "被偷拍风险较低";
        }
        return checkDataRequest;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getSecurityNum() {
        return securityNum;
    }

    public int getSuspiciousNum() {
        return suspiciousNum;
    }

    public int getUnknownNum() {
        return unknownNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSecurityNum(int securityNum) {
        this.securityNum = securityNum;
    }

    public void setSuspiciousNum(int suspiciousNum) {
        this.suspiciousNum = suspiciousNum;
    }

    public void setUnknownNum(int unknownNum) {
        this.unknownNum = unknownNum;
    }
}
