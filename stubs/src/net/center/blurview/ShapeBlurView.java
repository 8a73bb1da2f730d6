/*
 * Stand-in for the ShapeBlurView library view (not served by the registries here): instead of
 * blurring what lies under it, it covers it with a plain, nearly opaque white overlay.
 */
package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xEEFFFFFF);
        setClickable(true);
    }
}
