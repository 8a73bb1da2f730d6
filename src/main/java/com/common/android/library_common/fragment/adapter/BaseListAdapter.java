/*
 * The ListView calls getView for each row. A new row is inflated from getLayoutId, gets one holder
 * from createHolder, has its views bound and stores the holder in its tag. A reused row gets its
 * holder back from that tag. Either way, bindData then fills the holder with the row's position
 * and item.
 */
package com.common.android.library_common.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of T whose rows are getLayoutId(), each bound by a holder from createHolder.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    private List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutId();

    protected abstract BaseListViewHolder<T> createHolder(Context context);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // null becomes an empty list so getCount never fails. A given list is kept as is, so later
        // edits to it show after the next notifyDataSetChanged.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder<T> holder;
        if (convertView == null) {
            // Inflating with the parent but not attached gives the row its layout params from the
            // parent, while leaving the ListView to add it.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = createHolder(context);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            // This relies on convertView being a row this adapter built, carrying its holder in
            // the tag.
            holder = (BaseListViewHolder<T>) convertView.getTag();
        }
        holder.bindData(position, getItem(position));
        return convertView;
    }
}
