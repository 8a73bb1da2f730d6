/*
 * The picker builds its whole UI in code: a title row with a close button, one tab per level, and
 * a list. The tab index decides which list is shown, and selected holds the choice made at each
 * level. Choosing an item stores it, clears deeper levels and either moves to the next tab or, at
 * the last level or a childless item, reports the four choices. Tabs re-show a level, and the
 * index and default setters reuse the same choose path.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import density.DensityUtil;

/**
 * A four-level address picker (province, city, district, street): each choice opens the next
 * level, a tab per level shows the choices and goes back to its level, and the listener gets all
 * four once the last level (or a node without children) is chosen.
 */
public class AddressSelector {
    public static final int LEVELS = 4;

    public interface ItemListener {
        void onItemClick(AddressSelector selector, AddressItem item, int tabIndex);
    }

    public interface OnDialogCloseListener {
        void dialogClose();
    }

    private final Context context;
    private final LinearLayout view;
    private final TextView titleView;
    private final TextView[] tabs = new TextView[LEVELS];
    private final ListView listView;
    private final List<AddressItem> provinces;
    /**
     * Levels after the last chosen one are always null, which choose enforces.
     */
    private final AddressItem[] selected = new AddressItem[LEVELS];
    /**
     * Backs the current list adapter, so a list position is an index into this list.
     */
    private final List<AddressItem> shown = new ArrayList<>();
    private int tabIndex;
    private int textColor = Color.DKGRAY;
    private int lineColor = Color.BLUE;
    private float textSize = 15;
    private ItemListener itemListener;
    private OnDialogCloseListener onDialogCloseListener;
    private AddressSelectListener onAddressSelectedListener;

    public AddressSelector(Context context, List<AddressItem> provinces) {
        this.context = context;
        // A null province list becomes empty, so level 0 just shows nothing.
        this.provinces = provinces == null ? new ArrayList<AddressItem>() : provinces;
        int large = DensityUtil.dpToPx(context, 16);
        int medium = DensityUtil.dpToPx(context, 12);
        int small = DensityUtil.dpToPx(context, 8);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        LinearLayout head = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setPadding(large, medium, large, medium);
        head.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(large, medium, large, medium);
        close.setOnClickListener(v -> {
            if (onDialogCloseListener != null) {
                onDialogCloseListener.dialogClose();
            }
        });
        head.addView(close);
        view.addView(head);
        LinearLayout tabRow = new LinearLayout(context);
        for (int level = 0; level < LEVELS; level++) {
            // The loop variable changes, so the lambda needs its own final copy of the level.
            final int tab = level;
            tabs[level] = new TextView(context);
            tabs[level].setPadding(medium, small, medium, small);
            tabs[level].setOnClickListener(v -> setTabIndex(tab));
            tabRow.addView(tabs[level]);
        }
        view.addView(tabRow);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, itemView, position, id) -> choose(shown.get(position)));
        // A height of 0 with weight 1 lets the list fill whatever height is left under the head
        // and tabs.
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setTabIndex(0);
    }

    public View getView() {
        return view;
    }

    private void choose(AddressItem item) {
        selected[tabIndex] = item;
        // Deeper choices are cleared so that, for example, picking a new province drops the old
        // city and district.
        for (int level = tabIndex + 1; level < LEVELS; level++) {
            selected[level] = null;
        }
        if (itemListener != null) {
            itemListener.onItemClick(this, item, tabIndex);
        }
        // The picker advances only when more levels remain and the item has children. For example,
        // a district with no streets reports (province, city, district, null).
        if (tabIndex < LEVELS - 1 && !item.getChildren().isEmpty()) {
            setTabIndex(tabIndex + 1);
        } else {
            refresh();
            if (onAddressSelectedListener != null) {
                // Choosing again at the last level reports again, so the listener can fire more
                // than once.
                onAddressSelectedListener.onAddressSelected(selected[0], selected[1], selected[2], selected[3]);
            }
        }
    }

    /** Shows the level's choices: the provinces, or the children of the choice one level up. */
    public void setTabIndex(int index) {
        // A level can only open once the level above it has a choice; otherwise the call is
        // ignored and tabIndex stays the same.
        if (index > 0 && selected[index - 1] == null) {
            return;
        }
        tabIndex = index;
        shown.clear();
        shown.addAll(index == 0 ? provinces : selected[index - 1].getChildren());
        // A new adapter each time makes rows pick up the current textColor and textSize.
        listView.setAdapter(new ArrayAdapter<AddressItem>(context, android.R.layout.simple_list_item_1, shown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setTextColor(textColor);
                item.setTextSize(textSize);
                return item;
            }
        });
        refresh();
    }

    private void refresh() {
        for (int level = 0; level < LEVELS; level++) {
            // && binds before ||, so a level is reachable when it is the first, or when the level
            // above is chosen and has children.
            boolean reachable = level == 0 || selected[level - 1] != null && !selected[level - 1].getChildren().isEmpty();
            tabs[level].setVisibility(reachable ? View.VISIBLE : View.GONE);
            // Levels not yet chosen show the placeholder text.
            tabs[level].setText(selected[level] != null ? selected[level].getName() : "请选择");
            // The current tab is marked with lineColor and the other tabs use textColor.
            tabs[level].setTextColor(level == tabIndex ? lineColor : textColor);
            tabs[level].setGravity(Gravity.CENTER);
        }
    }

    public void setProvinceIndex(int index) {
        selectAt(0, index);
    }

    public void setCityIndex(int index) {
        selectAt(1, index);
    }

    private void selectAt(int level, int index) {
        setTabIndex(level);
        // Checking tabIndex catches a refused setTabIndex, so setCityIndex does nothing before a
        // province is chosen. Indices outside the list are ignored too.
        if (tabIndex == level && index >= 0 && index < shown.size()) {
            choose(shown.get(index));
        }
    }

    /** Chooses, level by level, the item with each id (or, failing that, the name). */
    public void setDefaultAddress(String provinceName, int provinceId, String cityName, int cityId,
                                  String regionName, int regionId, String streetName, int streetId) {
        String[] names = {provinceName, cityName, regionName, streetName};
        int[] ids = {provinceId, cityId, regionId, streetId};
        setTabIndex(0);
        // The loop stops when choose did not advance, for example at a childless item, because
        // tabIndex no longer equals the next level.
        for (int level = 0; level < LEVELS && tabIndex == level; level++) {
            AddressItem match = null;
            for (AddressItem item : shown) {
                // The id is checked first, then the name; a null name never matches, since
                // equals(null) is false.
                if (item.getId() == ids[level] || item.getName().equals(names[level])) {
                    match = item;
                    break;
                }
            }
            if (match == null) {
                return;
            }
            choose(match);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTextColor(int color) {
        textColor = color;
        // Re-opening the same tab rebuilds the adapter so the rows get the new color.
        setTabIndex(tabIndex);
    }

    public void setLineColor(int color) {
        lineColor = color;
        refresh();
    }

    public void setTextSize(float size) {
        textSize = size;
        setTabIndex(tabIndex);
    }

    public void setVisibleItemCount(int count) {
        // The height is 48 dp per row times count, so rows taller than that are cut off.
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 48) * count));
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.onDialogCloseListener = listener;
    }

    public void setOnAddressSelectedListener(AddressSelectListener listener) {
        this.onAddressSelectedListener = listener;
    }
}
