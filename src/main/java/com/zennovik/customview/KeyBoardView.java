/*
 * Builds a four-by-three grid of text keys in code, one horizontal row for each entry of ROWS.
 * Taps are reported to a KeyBoardListener by reading each key's tag. Digits are passed on as ints,
 * while the X key and the delete key have their own callbacks. The X key starts hidden, and
 * setKeyBoardType shows it only for TYPE_ID_CARD. Otherwise it stays INVISIBLE rather than GONE,
 * so the 0 and delete keys keep their columns.
 */
package com.zennovik.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import density.DensityUtil;

/**
 * A number pad: digits, "X" (for ID card numbers, keyboard type 2) and delete. Each key is tagged
 * with its label.
 */
public class KeyBoardView extends LinearLayout {
    public static final int TYPE_DIGITS = 1;
    public static final int TYPE_ID_CARD = 2;
    public static final String KEY_DELETE = "⌫";
    /**
     * Each label is also its key's tag, so changing a label changes what onKey dispatches.
     */
    private static final String[][] ROWS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"X", "0", KEY_DELETE}};

    public interface KeyBoardListener {
        void onDigitPressed(int digit);

        void onXKeyPressed();

        void onDeleteKeyPressed();
    }

    private KeyBoardListener listener;
    private TextView xKey;

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int height = DensityUtil.dpToPx(context, 52);
        for (String[] row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            for (String label : row) {
                TextView key = new TextView(context);
                key.setText(label);
                key.setTag(label);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(20);
                key.setOnClickListener(this::onKey);
                // Zero width with weight 1 splits each row into three equal columns.
                line.addView(key, new LayoutParams(0, height, 1));
                if ("X".equals(label)) {
                    xKey = key;
                }
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        // Needs xKey, so it must run after the rows are built.
        setKeyBoardType(TYPE_DIGITS);
    }

    public void setKeyBoardType(int type) {
        xKey.setVisibility(type == TYPE_ID_CARD ? View.VISIBLE : View.INVISIBLE);
    }

    public void setListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    private void onKey(View key) {
        if (listener == null) {
            return;
        }
        String label = (String) key.getTag();
        if ("X".equals(label)) {
            listener.onXKeyPressed();
        } else if (KEY_DELETE.equals(label)) {
            listener.onDeleteKeyPressed();
        } else {
            // Any label other than X and delete must parse as an integer.
            listener.onDigitPressed(Integer.parseInt(label));
        }
    }
}
