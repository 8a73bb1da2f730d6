/*
 * Wrapper around a list of CheckDataRequest records; the list stays null until setList is called.
 */
package com.zennovik.bean.mac;

import java.util.List;

public class CheckDataList {
    private List<CheckDataRequest> list;

    public List<CheckDataRequest> getList() {
        return list;
    }

    public void setList(List<CheckDataRequest> list) {
        this.list = list;
    }
}
