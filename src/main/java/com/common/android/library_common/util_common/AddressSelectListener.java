/*
 * Callback that receives the four chosen address levels, from province down to street.
 */
package com.common.android.library_common.util_common;

public interface AddressSelectListener {
    void onAddressSelected(AddressItem province, AddressItem city, AddressItem district, AddressItem street);
}
