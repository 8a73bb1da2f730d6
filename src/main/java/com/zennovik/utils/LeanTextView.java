/*
 * A TextView that draws its content rotated by an integer angle around its centre and is measured
 * as a square whose side is its measured width. The XML constructor centres the text and reads the
 * angle from the view's styled attributes. setmDegrees changes the angle at runtime and triggers a
 * redraw.
 */
package com.zennovik.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zennovik.project.R;

public class LeanTextView extends TextView {

    private int degrees;

    public LeanTextView(Context context) {
        // This path neither centres the text nor reads attributes, so the angle stays 0 until
        // setmDegrees is called.
        super(context, null);
    }

    public LeanTextView(Context context, AttributeSet set) {

        super(context, set, android.R.attr.textViewStyle);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.LeanTextView);
        // Index 0 is the first LeanTextView attribute. It is read as a dimension pixel size, so a
        // dp value is scaled by density and then truncated to an int angle.
        degrees = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    public int getmDegrees() {
        return degrees;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the rotation from affecting anything drawn on this canvas
        // afterwards.
        canvas.save();
        // The pivot is the view's centre. TextView.onDraw shifts the text by the padding itself.
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);

        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured height is discarded, which forces a square view sized by its width.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setmDegrees(int degrees) {
        this.degrees = degrees;
        // invalidate schedules onDraw so the new angle is shown.
        invalidate();
    }
}
