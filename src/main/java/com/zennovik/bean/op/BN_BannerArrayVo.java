/*
 * Wrapper holding a list of BN_OpVo entries in value, null until setValue is called.
 */
package com.zennovik.bean.op;

import java.util.List;

public class BN_BannerArrayVo {

    private List<BN_OpVo> value;

    public List<BN_OpVo> getValue() {
        return value;
    }

    public void setValue(List<BN_OpVo> value) {
        this.value = value;
    }
}
