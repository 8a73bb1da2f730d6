/*
 * Wraps the library's AddressSelector for a tree of Region objects. The constructor turns the
 * Region tree into a matching AddressItem tree, and the identity map from each item to its region
 * lets every selector callback be turned back into Region objects. The setters pass straight
 * through to the selector. The map is filled once, in the constructor, before any callback can
 * fire.
 */
package com.zennovik.utils;

import android.content.Context;
import android.view.View;

import com.common.android.library_common.util_common.AddressItem;
import com.common.android.library_common.util_common.AddressSelector;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The four-level address picker over the app's Region tree: the library's AddressSelector does
 * the picking, this maps the regions in and out.
 */
public class AddressPickerView {

    public interface AddressDataListener {
        void onRegionChosen(int level, Region region);
    }

    public interface OnDialogCloseListener {
        void dialogClose();
    }

    private final AddressSelector selector;
    /**
     * Keys compare by identity, so each item maps to its own region whatever AddressItem's equals
     * does.
     */
    private final Map<AddressItem, Region> regions = new IdentityHashMap<>();

    public AddressPickerView(Context context, List<Region> provinces) {
        // toItems fills the map while building the items, before the selector exists.
        selector = new AddressSelector(context, toItems(provinces));
    }

    /**
     * Recursive: a null list gives an empty list, and each item's index is its position in its
     * parent's list. With provinces [A, B], B gets index 1, and B's first city gets index 0.
     */
    private List<AddressItem> toItems(List<Region> list) {
        List<AddressItem> items = new ArrayList<>();
        if (list != null) {
            for (int index = 0; index < list.size(); index++) {
                Region region = list.get(index);
                // Children are converted before their parent is put in the map.
                AddressItem item = new AddressItem(region.getName(), index, toItems(region.getChildren()));
                regions.put(item, region);
                items.add(item);
            }
        }
        return items;
    }

    public View getView() {
        return selector.getView();
    }

    public void setDefaultIndex(int index) {
        selector.setProvinceIndex(index);
    }

    public void setDefaultSelection(String provinceName, int provinceIndex, String cityName, int cityIndex,
                                    String districtName, int districtIndex, String streetName, int streetIndex) {
        selector.setDefaultAddress(provinceName, provinceIndex, cityName, cityIndex, districtName, districtIndex, streetName, streetIndex);
    }

    public void setVisibleItemCount(int itemCount) {
        selector.setVisibleItemCount(itemCount);
    }

    public void setTitle(String title) {
        selector.setTitle(title);
    }

    public void setDataListener(AddressDataListener listener) {
        // The selector's tab index is passed on as the level; an item not built here maps to null.
        selector.setItemListener((picker, item, tabIndex) -> listener.onRegionChosen(tabIndex, regions.get(item)));
    }

    public void setTextColor(int textColor) {
        selector.setTextColor(textColor);
    }

    public void setTextSize(float textSize) {
        selector.setTextSize(textSize);
    }

    public void setLineColor(int lineColor) {
        selector.setLineColor(lineColor);
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener::dialogClose);
    }

    public void setOnAddressSelectedListener(AddressSelectedListener listener) {
        // Each of the four items is mapped back to its region; one that is not in the map gives
        // null.
        selector.setOnAddressSelectedListener((province, city, district, street) -> listener.onAddressSelected(
                regions.get(province), regions.get(city), regions.get(district), regions.get(street)));
    }
}
