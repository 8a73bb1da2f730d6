package drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import density.DensityUtil;

/**
 * Shape backgrounds built in code: a fill colour, a stroke and rounded corners.
 */
public class DrawableUtils {

    public enum Shape {
        RECTANGLE(GradientDrawable.RECTANGLE), OVAL(GradientDrawable.OVAL);

        final int value;

        Shape(int value) {
            this.value = value;
        }
    }

    /**
     * Colours are colour values (not resource ids); the stroke width and corner radius are in dp.
     */
    public static GradientDrawable createGradientDrawable(Context context, Shape shape, int fillColor, int strokeColor,
                                                          float strokeWidthDp, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape.value);
        drawable.setColor(fillColor);
        drawable.setStroke(DensityUtil.dpToPx(context, strokeWidthDp), strokeColor);
        drawable.setCornerRadius(DensityUtil.dpToPx(context, radiusDp));
        return drawable;
    }
}
