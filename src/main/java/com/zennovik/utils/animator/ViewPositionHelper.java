package com.zennovik.utils.animator;

import android.view.View;

/**
 * Sets the point a view turns and scales about.
 */
public class ViewPositionHelper {

    public static void setPivotX(View view, float pivotX) {
        view.setPivotX(pivotX);
    }

    public static void setPivotY(View view, float pivotY) {
        view.setPivotY(pivotY);
    }
}
