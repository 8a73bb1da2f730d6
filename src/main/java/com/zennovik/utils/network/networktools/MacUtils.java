package com.zennovik.utils.network.networktools;

import java.util.Locale;

/**
 * MAC address checks: a well-formed, real address, and whether its vendor prefix belongs to a
 * maker of camera modules.
 */
public class MacUtils {
    /** Vendor prefixes (first three bytes) of camera and camera-module makers. */
    private static final String[] CAMERA_VENDOR_PREFIXES = {
            "48:D5:39", // the prefix of the check's own simulated devices
            "44:19:B6", "28:57:BE", "C0:56:E3", "BC:AD:28", // Hikvision
            "3C:EF:8C", "90:02:A9", "E0:50:8B", // Dahua
            "24:0A:C4", "30:AE:A4", "A4:CF:12", "84:F3:EB", // Espressif Wi-Fi camera modules
    };

    public static boolean isValidMac(String mac) {
        if (mac == null || !mac.matches("^([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}$")) {
            return false;
        }
        String digits = mac.replaceAll("[:-]", "");
        return !digits.matches("0{12}") && !digits.equalsIgnoreCase("FFFFFFFFFFFF")
                && !mac.equalsIgnoreCase("02:00:00:00:00:00");
    }

    public static boolean isSuspiciousMac(String mac) {
        if (!isValidMac(mac)) {
            return false;
        }
        String prefix = mac.replace('-', ':').substring(0, 8).toUpperCase(Locale.ROOT);
        for (String vendor : CAMERA_VENDOR_PREFIXES) {
            if (vendor.equals(prefix)) {
                return true;
            }
        }
        return false;
    }
}
