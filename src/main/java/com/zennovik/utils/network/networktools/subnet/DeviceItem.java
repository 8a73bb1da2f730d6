package com.zennovik.utils.network.networktools.subnet;

import com.zennovik.bean.mac.MacDataItem;

/**
 * A device found on the network: its address, its MAC (null when unknown), its host name and,
 * once looked up, its vendor.
 */
public class DeviceItem {
    public String ip;
    public String mac;
    public String hostname;
    public MacDataItem mMacDataItem;

    @Override
    public String toString() {
        return "DeviceItem{ip=" + ip + ", mac=" + mac + ", hostname=" + hostname + "}";
    }
}
