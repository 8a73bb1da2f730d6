/*
 * Min and max bounds for the unknown, suspicious and security counts, plus a scanProgress value,
 * all kept as public fields. MAP_KEY holds the string deviceScanConfig for keying this config, and
 * genDefault supplies fallback values.
 */
package com.zennovik.bean.mac;

import com.common.android.library_common.http.bean.BN_BaseObj;

public class FakeScanConfig extends BN_BaseObj {

    public static final String MAP_KEY = "deviceScanConfig";

    public int unknownMaxNum;
    public int unknownMinNum;
    public int suspiciousMaxNum;
    public int suspiciousMinNum;
    public int securityMaxNum;
    public int securityMinNum;
    public int scanProgress;

    /**
     * Every range defaults to 1 through 5 and scanProgress defaults to 5. Each call returns a
     * fresh instance, so changing one result leaves the others untouched.
     */
    public static final FakeScanConfig genDefault() {
        FakeScanConfig config = new FakeScanConfig();
        config.unknownMaxNum = 5;
        config.unknownMinNum = 1;
        config.suspiciousMaxNum = 5;
        config.suspiciousMinNum = 1;
        config.securityMaxNum = 5;
        config.securityMinNum = 1;
        config.scanProgress = 5;
        return config;
    }
}
