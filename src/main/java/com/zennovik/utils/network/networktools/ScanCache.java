package com.zennovik.utils.network.networktools;

import com.zennovik.utils.network.networktools.subnet.DeviceItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every device seen by a scan in this run of the app, by address; a later sighting replaces it.
 */
public class ScanCache {
    private static final Map<String, DeviceItem> devices = new LinkedHashMap<>();

    public static synchronized void put(DeviceItem device) {
        devices.put(device.ip, device);
    }

    public static synchronized List<DeviceItem> getAll() {
        return new ArrayList<>(devices.values());
    }
}
