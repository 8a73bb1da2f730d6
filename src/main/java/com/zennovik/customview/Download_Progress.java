package com.zennovik.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * The download's progress bar: a seek bar the user cannot drag.
 */
public class Download_Progress extends SeekBar {

    public Download_Progress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
