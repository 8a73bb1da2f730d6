/*
 * Response object extending BN_BaseObj that carries one usage count in the snake_case field
 * usage_count, with matching accessors.
 */
package com.zennovik.bean.my;

import com.common.android.library_common.http.bean.BN_BaseObj;

public class UsageBean extends BN_BaseObj {
    private int usage_count;

    public int getUsage_count() {
        return usage_count;
    }

    public void setUsage_count(int usage_count) {
        this.usage_count = usage_count;
    }
}
