package com.common.android.library_common.util_common;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of an address tree (province, city, district, street) with the nodes one level down.
 */
public class AddressItem {
    private final String name;
    private final int id;
    private final List<AddressItem> children;

    public AddressItem(String name, int id, List<AddressItem> children) {
        this.name = name;
        this.id = id;
        this.children = children == null ? new ArrayList<AddressItem>() : children;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public List<AddressItem> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return name;
    }
}
