/*
 * Vendor and location details for a MAC address, held as public string fields. genMock builds an
 * entry in which only the company field is filled.
 */
package com.zennovik.bean.mac;

import com.common.android.library_common.http.bean.BN_BaseObj;

import java.util.Random;

public class MacDataItem extends BN_BaseObj {

    public static final String[] MOCK_DEVICE_VENDORS = {
            "HUAWEI", "VIVO", "Hewlett", "VMware", "Liteon", "Dell", "Intel", "Apple", "XiaoMi", "OnePlus"
    };
    public String city;
    public String company;
    public String country;
    public String macCode;
    public String post;
    public String province;
    public String street;

    public static MacDataItem genMock() {
        MacDataItem macDataItem = new MacDataItem();
        String[] vendors = MOCK_DEVICE_VENDORS;
        Random random = new Random();
        // nextInt(vendors.length) yields 0 through 9 for the ten names, so any vendor can be
        // picked; every field other than company stays null.
        int index = random.nextInt(vendors.length);
        macDataItem.company = vendors[index];
        return macDataItem;
    }
}
