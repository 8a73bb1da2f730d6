/*
 * Callback that receives the four chosen Region levels (province, city, county and town) as one
 * selection.
 */
package com.zennovik.utils;

public interface AddressSelectedListener {
    void onAddressSelected(Region province, Region city, Region county, Region town);
}
