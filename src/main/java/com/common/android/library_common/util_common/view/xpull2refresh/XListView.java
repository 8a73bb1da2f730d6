/*
 * Watches its own scrolling and calls onLoadMore once when the last row comes into view, if both
 * load switches are on, no end-of-data flag is set and no load is pending. A pending load lasts
 * until stopLoadMore, so callers call it when each page arrives; setNoMoreData stops further
 * requests.
 */
package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks for the next page when it is scrolled to its end, until it is told there is no
 * more; pulling down to refresh is left to the PullRefreshLayout around it.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private XListViewListener listener;
    private PullRefreshLayout pullRefreshLayout;
    private boolean pullLoadEnable;
    private boolean autoLoadEnable;
    private boolean noMoreData;
    private boolean loading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered through super so the list gets its own scroll callbacks.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshLayout(PullRefreshLayout layout) {
        this.pullRefreshLayout = layout;
    }

    /**
     * Acts only after setPullRefreshLayout; earlier calls are lost.
     */
    public void setPullRefreshEnable(boolean enable) {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.setEnabled(enable);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void stopLoadMore() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // First visible 10 plus 5 visible reaching a total of 15 counts as the end; an empty list
        // never does.
        boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atEnd && autoLoadEnable && pullLoadEnable && !noMoreData && !loading && listener != null) {
            // Set before the call so repeated scroll events at the end do not ask for the same
            // page again.
            loading = true;
            listener.onLoadMore();
        }
    }
}
