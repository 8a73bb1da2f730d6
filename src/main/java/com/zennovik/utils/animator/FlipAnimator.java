/*
 * Rotates a view about its Y axis from its current angle by a given number of degrees, pivoting at
 * a fixed point.
 */
package com.zennovik.utils.animator;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Turns a view about its vertical axis through the given angle, around the point (x, y).
 */
public class FlipAnimator extends ValueAnimator {

    public static FlipAnimator create(final View view, float x, float y, float degrees, Direction direction) {
        final FlipAnimator animator = new FlipAnimator();
        // The turn is relative: a view at 0 with degrees 180 goes from 0 to 180.
        final float start = view.getRotationY();
        final float end = start + degrees;
        animator.setFloatValues(start, end);
        animator.addUpdateListener(animation -> {
            // The pivot is set again on every frame, so it holds even if something else moves it
            // during the animation.
            view.setPivotX(x);
            view.setPivotY(y);
            view.setRotationY((Float) animation.getAnimatedValue());
        });
        return animator;
    }

    @Override
    public FlipAnimator setDuration(long duration) {
        // Overridden only to return FlipAnimator so calls can be chained.
        super.setDuration(duration);
        return this;
    }
}
