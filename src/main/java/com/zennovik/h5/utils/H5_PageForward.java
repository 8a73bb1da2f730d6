/*
 * Static helpers that launch a web-view screen: each one builds an intent through
 * AC_ContainFGBase.createIntent that hosts FG_WebviewPage inside WebViewContainBaseActivity with
 * the given title, then starts it from the supplied context. The overloads differ only in which
 * FG_WebviewPage bundle factory fills the fragment's arguments.
 */
package com.zennovik.h5.utils;

import android.content.Context;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.zennovik.activity.WebViewContainBaseActivity;
import com.zennovik.h5.ui.activity.home.FG_WebviewPage;

public class H5_PageForward {

    /**
     * Passes param through createWithContentBundle, unlike the other two methods, which pass a URL
     * to createWithTitleBundle.
     */
    public static void h5ForwardToH5DataPage(Context context, final String param, final String title, int tag, boolean isCanBack) {
        context.startActivity(AC_ContainFGBase.createIntent(
                context,
                FG_WebviewPage.class.getName(),
                title,
                FG_WebviewPage.createWithContentBundle(title, param, isCanBack, tag),
                WebViewContainBaseActivity.class
        ));
    }

    public static void h5ForwardToH5Page(Context context, final String url, final String title, int tag, boolean isCanBack, String defaultTitile) {
        context.startActivity(AC_ContainFGBase.createIntent(
                context,
                FG_WebviewPage.class.getName(),
                title,
                FG_WebviewPage.createWithTitleBundle(title, url, isCanBack, tag, defaultTitile),
                WebViewContainBaseActivity.class
        ));
    }

    /**
     * Behaves like the six-argument overload, with an empty string as the default title.
     */
    public static void h5ForwardToH5Page(Context context, final String url, final String title, int tag, boolean isCanBack) {
        context.startActivity(AC_ContainFGBase.createIntent(
                context,
                FG_WebviewPage.class.getName(),
                title,
                FG_WebviewPage.createWithTitleBundle(title, url, isCanBack, tag,""),
                WebViewContainBaseActivity.class
        ));
    }
}
