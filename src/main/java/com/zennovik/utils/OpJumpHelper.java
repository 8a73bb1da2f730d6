package com.zennovik.utils;

import android.content.Context;

import com.zennovik.bean.op.BN_OpVo;

/**
 * Opens where an operation item (a banner) leads, through UrlDispatcher.
 */
public class OpJumpHelper {

    public static void jump(Context context, BN_OpVo op) {
        if (op != null) {
            UrlDispatcher.dispatchUrl(context, op.getUrl(), false, op.getTitle(), "");
        }
    }
}
