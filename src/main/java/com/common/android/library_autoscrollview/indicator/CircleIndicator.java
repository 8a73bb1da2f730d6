/*
 * The view draws count marks in a row across its vertical middle, with the current mark in
 * fillPaint and the others in pagePaint. The carousel sets both the count and the current mark
 * through setPages. Any setter stores its value and calls invalidate, so onDraw picks it up on the
 * next frame. The constructor flag picks short bars or dots, and dots also get a ring when a
 * stroke width above zero is set.
 */
package com.common.android.library_autoscrollview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The carousel's page dots (or short lines), the current page filled.
 */
public class CircleIndicator extends View {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean lines;
    private final float radius;
    private boolean centered;
    private int count;
    private int current;

    public CircleIndicator(Context context, boolean lines) {
        super(context);
        this.lines = lines;
        // The radius is 3 dp turned into pixels through the display density; all spacing below is
        // measured in radii.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        pagePaint.setColor(0x80FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
        // The stroke width is still Paint's default of 0 here, so the ring check in onDraw is off
        // until setStrokeWidth is called.
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setPages(int count, int current) {
        this.count = count;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are spaced 4 radii apart, which is two diameters. Bars are spaced 6 radii apart
        // because each bar is 4 radii wide.
        float step = radius * (lines ? 6 : 4);
        // When centered, the whole row is centered: for example, width 300, step 24 and 5 marks
        // give (300 - 96) / 2 = 102 for the first center. Otherwise the row starts 2 radii from
        // the left edge.
        float start = centered ? (getWidth() - step * (count - 1)) / 2f : radius * 2;
        float y = getHeight() / 2f;
        for (int page = 0; page < count; page++) {
            float x = start + page * step;
            Paint paint = page == current ? fillPaint : pagePaint;
            if (lines) {
                // Each bar is 4 radii wide and 1 radius tall, centered on the mark's x.
                canvas.drawRect(x - radius * 2, y - radius / 2, x + radius * 2, y + radius / 2, paint);
            } else {
                canvas.drawCircle(x, y, radius, paint);
                if (strokePaint.getStrokeWidth() > 0) {
                    canvas.drawCircle(x, y, radius, strokePaint);
                }
            }
        }
    }
}
