/*
 * A fragment that builds a full-size WebView in code and shows either HTML content or a url under
 * a title. It is set up from a Bundle made by one of the two factory methods, and content wins
 * over the url when both are present. Back is handled in two ways: a hosting AC_ContainFGBase
 * forwards key presses to onKeyDown, and onBackEvent finishes the activity once the page has no
 * history left or isCanBack is false.
 */
package com.zennovik.h5.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnKeyDownListener;

/**
 * A web page in the app: a url, or HTML content, under a title. Back goes back in the page first,
 * when the page can go back and isCanBack allows it.
 */
public class FG_WebviewPage extends FG_BtBase implements OnKeyDownListener {
    private static final String ARG_URL = "url";
    private static final String ARG_CONTENT = "content";
    /**
     * Keys written by the factory methods and read back in onCreateView.
     */
    private static final String ARG_CAN_BACK = "isCanBack";
    private static final String ARG_TAG = "tag";
    private static final String ARG_DEFAULT_TITLE = "defaultTitle";

    protected WebView webView;
    private boolean canGoBackInPage;

    public static Bundle createWithTitleBundle(String title, String url, boolean isCanBack, int tag, String defaultTitle) {
        Bundle bundle = createBundle(title, isCanBack, tag);
        bundle.putString(ARG_URL, url);
        bundle.putString(ARG_DEFAULT_TITLE, defaultTitle);
        return bundle;
    }

    public static Bundle createWithContentBundle(String title, String content, boolean isCanBack, int tag) {
        Bundle bundle = createBundle(title, isCanBack, tag);
        bundle.putString(ARG_CONTENT, content);
        return bundle;
    }

    private static Bundle createBundle(String title, boolean isCanBack, int tag) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean(ARG_CAN_BACK, isCanBack);
        bundle.putInt(ARG_TAG, tag);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Missing arguments act as an empty bundle, so going back within the page defaults to
        // allowed.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        canGoBackInPage = arguments.getBoolean(ARG_CAN_BACK, true);
        // title comes from the base class; when it is null or empty, the defaultTitle argument is
        // used instead.
        String pageTitle = TextUtils.isEmpty(title) ? arguments.getString(ARG_DEFAULT_TITLE, "") : title;
        webView = new WebView(getActivity());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String content = arguments.getString(ARG_CONTENT);
        if (content != null) {
            // Null base and history urls; the content is loaded as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(arguments.getString(ARG_URL, ""));
        }
        // Registers for key presses only when the host supports it; otherwise only onBackEvent
        // handles back.
        if (getActivity() instanceof AC_ContainFGBase) {
            ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        }
        return addChildView(webView, pageTitle);
    }

    private boolean goBackInPage() {
        if (canGoBackInPage && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True only when back was used to go back in the page, so other keys and an unhandled back
        // stay with the activity.
        return keyCode == KeyEvent.KEYCODE_BACK && goBackInPage();
    }

    @Override
    public void onBackEvent() {
        if (!goBackInPage()) {
            finishActivity();
        }
    }
}
