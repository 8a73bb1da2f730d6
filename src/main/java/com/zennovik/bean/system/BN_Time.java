/*
 * A BN_BaseObj that adds one long time value with a getter.
 */
package com.zennovik.bean.system;

import com.common.android.library_common.http.bean.BN_BaseObj;

public class BN_Time extends BN_BaseObj {
    private long time;

    public long getTime() {
        return time;
    }
}
