/*
 * Holds process-wide user state in one singleton. Some of it lives only in memory: the protocol,
 * VIP and pseudo-login flags, the current VIP card, the scan config and the check positions, all
 * of which are lost when the process restarts. The rest is read from or written to preferences:
 * the cached device list, VIP card lists keyed per item, the pseudo-login name and the trial start
 * time. acceptProtocol changes only the in-memory flag, while isInFreeTrial checks a persisted
 * flag, so the two can disagree.
 */
package com.zennovik.utils;

import android.text.TextUtils;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.PreferenceHelper;
import com.zennovik.application.BtApplication;
import com.zennovik.bean.mac.CheckPosition;
import com.zennovik.bean.mac.FakeScanConfig;
import com.zennovik.bean.mac.VipCard;
import com.zennovik.utils.network.networktools.MacUtils;
import com.zennovik.utils.network.networktools.subnet.DeviceItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserDataManager {

    private String TAG = "AppDataManager";
    private boolean protocolAccepted = false;
    private boolean vipEnabled = false;
    private boolean pseudoLogin = false;
    private VipCard vipCard;
    private FakeScanConfig fakeScanConfig;
    private List<CheckPosition> checkPositions;

    public static UserDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Whether the cached device list holds any device without mac data item.
     */
    public static final boolean hasUnmatchedDevices() {
        // A missing or empty cache means no devices, so the method returns false.
        String macJsonInfo = PrefUtil.getString("pref_mac_info", "");
        if (!TextUtils.isEmpty(macJsonInfo)) {
            Type type = new TypeToken<List<DeviceItem>>() {
            }.getType();
            List<DeviceItem> deviceItems = JsonUtils.fromJson(macJsonInfo, type);
            String wifiIp = WifiUtils.getWifiIpAddress(BtApplication.getInstance());
            LinkedList<DeviceItem> normalDevices = new LinkedList<>();
            List<DeviceItem> unknownDevices = new ArrayList<>();
            List<DeviceItem> suspiciousDevices = new ArrayList<>();
            // Devices that have a mac data item go into the normal list, with the one at this
            // device's Wi-Fi IP placed first. The rest are suspicious if their mac is non-empty
            // and flagged, and unknown otherwise. Only the last two counts decide the result. For
            // example, three devices where one has mac data and one has an empty mac give one
            // unknown device, so the method returns true.
            for (DeviceItem deviceItem : deviceItems) {
                if (deviceItem.mMacDataItem != null) {
                    if (wifiIp.equals(deviceItem.ip)) {
                        normalDevices.addFirst(deviceItem);
                    } else {
                        normalDevices.add(deviceItem);
                    }
                } else if (!TextUtils.isEmpty(deviceItem.mac) && MacUtils.isSuspiciousMac(deviceItem.mac)) {
                    suspiciousDevices.add(deviceItem);
                } else {
                    unknownDevices.add(deviceItem);
                }
            }
            if (unknownDevices.size() + suspiciousDevices.size() > 0) {
                return true;
            }
        }
        return false;
    }

    public List<VipCard> loadVipCards(String buyItem) {
        List<VipCard> vipCards = new ArrayList<>();
        // Each buyItem has its own key. A missing or empty value returns an empty list rather than
        // null.
        String vipInfo = PrefUtil.getString("pref_buy_item_json_" + buyItem, null);
        if (!TextUtils.isEmpty(vipInfo)) {
            Type type = new TypeToken<List<VipCard>>() {
            }.getType();
            vipCards = (JsonUtils.fromJson(vipInfo, type));
        }
        return vipCards;
    }

    public final void saveVipCards(String buyItem, List<VipCard> vipCards) {
        String vipInfo = JsonUtils.toJson(vipCards);
        // This uses the same key prefix as loadVipCards, so a save followed by a load with the
        // same buyItem round-trips through JSON.
        PrefUtil.saveString("pref_buy_item_json_" + buyItem, vipInfo);
    }

    public VipCard getVipCard() {
        return vipCard;
    }

    public void acceptProtocol() {
        this.protocolAccepted = true;
    }

    public FakeScanConfig getFakeScanConfig() {
        // A default config is created on first access. Passing null to setFakeScanConfig makes the
        // next call create a fresh default.
        if (fakeScanConfig == null) {
            fakeScanConfig = FakeScanConfig.genDefault();
        }
        return fakeScanConfig;
    }

    public List<CheckPosition> getCheckPositions() {
        return checkPositions;
    }

    public void setCheckPositions(List<CheckPosition> checkPositions) {
        this.checkPositions = checkPositions;
    }

    public boolean isPseudoLogin() {
        // Returns true only when the in-memory flag is set and no pseudo-login name is stored; a
        // stored name makes it false.
        return pseudoLogin && TextUtils.isEmpty(PrefUtil.getString("pref_pseudo_login_name", ""));
    }

    public void setPseudoLogin(boolean pseudoLogin) {
        this.pseudoLogin = pseudoLogin;
    }

    public boolean isVipEnabled() {
        return vipEnabled;
    }

    public void setVipEnabled(boolean vipEnabled) {
        this.vipEnabled = vipEnabled;
    }

    public void setVipCard(VipCard vipCard) {
        this.vipCard = vipCard;
    }

    public void setFakeScanConfig(FakeScanConfig fakeScanConfig) {
        this.fakeScanConfig = fakeScanConfig;
    }

    public boolean isProtocolAccepted() {
        return protocolAccepted;
    }

    public long getTrialLimit() {
        // isInFreeTrial compares this value against elapsed milliseconds.
        return 10;
    }

    public boolean isInFreeTrial() {
        // The default "0" makes elapsed equal to the current epoch time, which is far above the
        // limit, so the result is false. A stored value that is not a number throws
        // NumberFormatException.
        long start = Long.parseLong(PrefUtil.getString("pref_new_user_limited_time_begin", "0"));
        long elapsed = System.currentTimeMillis() - start;
        PreferenceHelper preferenceHelper = new PreferenceHelper(SApplication.getAppContext(), "USER_INFO");
        boolean prorocolUser = preferenceHelper.getBoolean(AppConfig.PROTOCOL_ACCEPTED_KEY, false);
        // Returns false once the accepted flag is persisted, whatever the elapsed time.
        return elapsed < getTrialLimit() && !prorocolUser;
    }

    /**
     * The JVM creates INSTANCE once, when this holder class is first initialised on the first
     * getInstance call, and needs no explicit locking.
     */
    private static class SingletonHolder {
        private static final UserDataManager INSTANCE = new UserDataManager();
    }
}
