/*
 * Generic list page that shows items of type T in an XListView inside a PullRefreshLayout, paging
 * by page and pageSize. Subclasses supply the adapter in initAdapter and fetch in loadData, then
 * hand each result to onDataLoaded, which replaces or extends items, decides whether more pages
 * exist and toggles the empty view. Pull-to-refresh resets page to 1 and reloads; reaching the end
 * of the list asks for the next page.
 */
package com.common.android.library_common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.common.android.library_common.R;
import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XListView;
import com.common.android.library_common.fragment.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FG_RefreshListview<T> extends FG_BtBase implements XListView.XListViewListener {


    @BindView(R.id.lv_refresh)
    protected XListView lv_refresh;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.iv_nothing)
    ImageView iv_nothing;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;
    @BindView(R.id.tv_nothing_desc)
    TextView tv_nothing_desc;
    @BindView(R.id.swipe_container)
    protected PullRefreshLayout swipe_container;
    /**
     * Must be assigned by initAdapter, because initListView hands it to the list right after that
     * call.
     */
    protected BaseListAdapter<T> adapter;
    protected View listContentView;
    protected List<T> items = new ArrayList<>();
    /**
     * page advances after every load; the first request sees 1.
     */
    protected int page = 1, pageSize = 20;
    protected String pageTitle;

    protected abstract void initAdapter();

    protected void initListView() {
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        // Pulling down is handled by swipe_container rather than the list, and its listener calls
        // this fragment's onRefresh.
        lv_refresh.setPullRefreshEnable(false);
        lv_refresh.setPullLoadEnable(true);
        lv_refresh.setAutoLoadEnable(true);
        lv_refresh.setXListViewListener(this);
        lv_refresh.setPullRefreshLayout(swipe_container);
        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                FG_RefreshListview.this.onRefresh();

            }
        });
        initAdapter();
        lv_refresh.setAdapter(adapter);
        // Starts the first load as soon as the view is built.
        loadData(false);
    }
    /**
     * A page shorter than pageSize ends paging: with pageSize 20, 20 items keep load-more on while
     * 7 or null set no more data. A refresh clears items first; a load-more appends. Either way
     * page then advances, so after onRefresh and one load it is 2.
     */
    protected synchronized void onDataLoaded(List<T> t, boolean isLoadMore) {
        if (isLoadMore) {
            if (t == null || t.size() < pageSize) {
                lv_refresh.setNoMoreData(true);
                lv_refresh.stopLoadMore();
                appendItems(t);
            } else {
                lv_refresh.setNoMoreData(false);
                appendItems(t);
            }
        } else {
            if (t == null || t.size() < pageSize) {
                lv_refresh.setNoMoreData(true);
            } else {
                lv_refresh.setNoMoreData(false);
            }
            items.clear();
            appendItems(t);

            stopRefreshing();
            updateEmptyView();
        }
        page++;
    }

    private void appendItems(List<T> T) {
        if (T != null) {
            items.addAll(T);
        }
        // The empty view follows the whole list, not the last page, so an empty load-more page
        // leaves earlier items shown.
        if (items.size() == 0) {
            setNothingVisible(true);
        } else {
            setNothingVisible(false);
        }
        adapter.setData(items);
        lv_refresh.stopLoadMore();
    }

    protected abstract void loadData(final boolean isLoadMore);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: super builds the frame, bindView binds the @BindView fields, addChildView
        // puts the list into the frame, and only then can initListView use those fields.
        super.onCreateView(inflater, container, savedInstanceState);
        listContentView = bindView(R.layout.fg_refresh_list_base, container);
        Bundle b = getArguments();
        if (b != null) {
            pageTitle = b.getString("title");
        }
        View rootView = addChildView(listContentView, pageTitle);

        initListView();
        return rootView;
    }

    protected void updateEmptyView() {
        setNothingVisible(adapter.getData().size() == 0);
    }


    private void setNoNetworkState(boolean noNetwork) {
        listContentView.setVisibility(noNetwork ? View.GONE : View.VISIBLE);
        ll_no_network.setVisibility(noNetwork ? View.VISIBLE : View.GONE);
        ll_no_data.setVisibility(View.GONE);
    }

    @OnItemLongClick(R.id.lv_refresh)
    protected boolean onItemLongClick(int position) {
        // Unlike onItemClick, header rows are not skipped here; an out-of-range index is caught
        // and printed, and false is returned so the long click is not consumed.
        int headerCount = lv_refresh.getHeaderViewsCount();
        try {
            T item = adapter.getData().get(position - headerCount);
            onItemLongClicked(item);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    protected void onItemLongClicked(T item) {
    }

    @OnItemClick(R.id.lv_refresh)
    protected void onItemClick(int position) {
        int headerCount = lv_refresh.getHeaderViewsCount();
        // Positions include header rows: with one header, position 0 is the header and position 1
        // maps to index 0 of the data.
        if (headerCount > 0 && position <= headerCount - 1) {
            // ListView Headers are clicked.
            return;
        }
        try {
            T item = adapter.getData().get(position - headerCount);
            onItemClicked(item);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected abstract void onItemClicked(T item);

    @Override
    public void onRefresh() {
        page = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        loadData(true);

    }

    /**
     * Posted through handler to run later; the null check covers a run after the views have been
     * unbound.
     */
    protected void stopRefreshing() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (lv_refresh != null) {
                    lv_refresh.stopLoadMore();
                    swipe_container.setRefreshing(false);
                }

            }
        });
    }

    protected void setNothingView(int iconResPng, int titleRes, int descRes) {
        // A 0 icon hides the image; a 0 title or description keeps the current text.
        if (iconResPng != 0) {
            iv_nothing.setImageResource(iconResPng);
            iv_nothing.setVisibility(View.VISIBLE);
            iv_nothing.setVisibility(View.VISIBLE);
        } else {
            iv_nothing.setVisibility(View.GONE);
        }

        if (titleRes != 0) {
            tv_nothing.setText(titleRes);
        }

        if (descRes != 0) {
            tv_nothing_desc.setText(descRes);
        }
    }

    protected void setNothingVisible(boolean shown) {
        if (ll_nothing != null) {
            ll_nothing.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

}
