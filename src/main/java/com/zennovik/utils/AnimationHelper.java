/*
 * Plays view animations: a fly-to-target effect, press and enter bounces, a flip with scale-out,
 * and a plain two-axis scale. flyToTarget prepares a flight: it stores its callback in
 * pendingCallback, adds a transparent full-window LinearLayout to the activity's decor view, puts
 * the flying view in it at the source point by margins, and then calls playFlyAnimation, which
 * captures pendingCallback before anything else. The bounces and the flip use property animators
 * on the target itself, while the flight uses tween animations on the overlay child.
 */
package com.zennovik.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.zennovik.utils.animator.Direction;
import com.zennovik.utils.animator.FlipAnimator;
import com.zennovik.utils.animator.ViewPositionHelper;

public class AnimationHelper {
    /**
     * Each flyToTarget call overwrites this. playFlyAnimation takes it when its flight starts, so
     * each flight runs the callback of its own call.
     */
    static AnimationCallback pendingCallback;


    /**
     * Positions the view by margins: as the overlay's only child, leftMargin and topMargin put its
     * top-left corner startPosition[0], startPosition[1] pixels from the overlay's top-left.
     * startPosition must hold at least two ints.
     */
    private static View applyMargins(ViewGroup parent, View view, int[] startPosition) {
        int offsetX = startPosition[0];
        int offsetY = startPosition[1];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = offsetX;
        layoutParams.topMargin = offsetY;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Builds the layer the flying view moves on: a MATCH_PARENT LinearLayout added straight to the
     * decor view, so it covers the whole window above the activity's content, with a transparent
     * background so that content stays visible.
     */
    private static ViewGroup createOverlayLayout(Activity activity) {
        ViewGroup container = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout animationContainer = new LinearLayout(activity);
        LinearLayout.LayoutParams animationContainerLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        animationContainer.setLayoutParams(animationContainerLayoutParams);
        animationContainer.setId(Integer.MAX_VALUE);
        animationContainer.setBackgroundResource(android.R.color.transparent);
        container.addView(animationContainer);
        return animationContainer;
    }


    /**
     * Run by playFlyAnimation when the flight ends; it may be null.
     */
    public interface AnimationCallback {
        void onComplete();
    }

    /**
     * Run by playEnterBounce when its set ends; it is called without a null check, so it must not
     * be null.
     */
    public interface DoneCallback {
        void onComplete();
    }

    public static void playFlipScaleOut(float pivotX, float pivotY, float x, float y, View animationView, long animationDuration, float startScale,
                                        Direction startRotation, Animator.AnimatorListener animatorListener) {

        ViewPositionHelper.setPivotX(animationView, pivotX);
        ViewPositionHelper.setPivotY(animationView, pivotY);


        FlipAnimator flip = FlipAnimator.create(animationView, x, y, 180.0f, Direction.RIGHT).setDuration(animationDuration);
        flip.addListener(animatorListener);
        flip.setInterpolator(new AccelerateInterpolator());
        flip.start();

        // The scale-out lasts a fixed 1000 ms whatever animationDuration is, and runs apart from
        // the flip, so animatorListener reports only on the flip.
        ObjectAnimator scaleOut = ObjectAnimator.ofFloat(animationView, "scaleX", 1f,
                0f).setDuration(1000);
        scaleOut.setInterpolator(new AccelerateInterpolator());
        scaleOut.start();

        scaleOut = ObjectAnimator.ofFloat(animationView, "scaleY", 1f,
                0f).setDuration(1000);
        scaleOut.setInterpolator(new AccelerateInterpolator());
        scaleOut.start();


    }

    /**
     * Leaves the view in a pressed-down state at its end values: 0.8 scale, 0.7 alpha and a lift
     * of a tenth of its height, all over 350 ms; playEnterBounce animates back from a similar
     * state.
     */
    public static void playPressBounce(View target) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f,
                0.8f);
        scaleX.setDuration(350);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f,
                0.8f);
        scaleY.setDuration(350);
        ObjectAnimator fade = ObjectAnimator.ofFloat(target, "alpha", 1f,
                0.7f);
        fade.setDuration(350);
        ObjectAnimator tilt = ObjectAnimator.ofFloat(target, "rotationX", 0f,
                5f);
        tilt.setDuration(200);
        ObjectAnimator tiltBack = ObjectAnimator.ofFloat(target, "rotationX", 5f,
                0f);
        // The tilt to 5 degrees takes 200 ms and the tilt back starts at 200 ms for 150 ms, so
        // rotation returns to 0 at 350 ms, together with the other animators.
        tiltBack.setDuration(150).setStartDelay(200);
        // Height is read now: before layout it is 0 and there is no lift; a 200 px tall view moves
        // to -20 px.
        ObjectAnimator lift = ObjectAnimator.ofFloat(target, "translationY", 0f,
                -0.1f * target.getHeight());
        lift.setDuration(350);

        AnimatorSet bouncer = new AnimatorSet();
        bouncer.playTogether(scaleX, tilt, tiltBack, lift, fade, scaleY);
        bouncer.start();
    }

    public static void playEnterBounce(View target, final DoneCallback callback) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.8f,
                1f);
        scaleX.setDuration(350);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.8f,
                1f);
        scaleY.setDuration(350);
        ObjectAnimator fade = ObjectAnimator.ofFloat(target, "alpha", 0.7f,
                1f);
        fade.setDuration(350);
        ObjectAnimator tilt = ObjectAnimator.ofFloat(target, "rotationX", 0f,
                5f);
        tilt.setDuration(200);
        ObjectAnimator tiltBack = ObjectAnimator.ofFloat(target, "rotationX", 5f,
                0f);
        tiltBack.setDuration(150).setStartDelay(200);
        // Starts 5% of the height above rest, -10 px for a 200 px view, and settles at 0.
        ObjectAnimator lift = ObjectAnimator.ofFloat(target, "translationY", -0.05f * target.getHeight(),
                0f);
        lift.setDuration(350);

        AnimatorSet bouncer = new AnimatorSet();
        bouncer.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onComplete();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        bouncer.playTogether(scaleX, tilt, tiltBack, lift, fade, scaleY);
        bouncer.start();
    }

    /**
     * values are keyframes shared by both axes: 1f, 1.2f, 1f grows by 20% and returns. The set's
     * duration gives scaleX and scaleY the same length; scaleAnim is unboxed, so it must not be
     * null.
     */
    public static void scaleView(View view, Long scaleAnim, float... values) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", values);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", values);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.setDuration(scaleAnim);
        set.start();
    }


    public static void flyToTarget(View flyingView,
                                   final int[] sourcePosition,
                                   Activity activity,
                                   final int targetx, final int targety,
                                   AnimationCallback callback) {

        pendingCallback = callback;

        ViewGroup overlayLayout = createOverlayLayout(activity);
        overlayLayout.addView(flyingView);

        final View finalView = applyMargins(overlayLayout, flyingView, sourcePosition);

        playFlyAnimation(finalView, sourcePosition, activity, targetx, targety);
    }

    /**
     * 执行动画
     *
     * @param animView       动画View
     * @param sourcePosition View初始坐标
     * @param activity       view所属activity
     * @param targetx        终点x坐标
     * @param targety        终点y坐标
     */
    public static void playFlyAnimation(final View animView, final int[] sourcePosition,
                                        Activity activity, final int targetx, final int targety) {

        final AnimationCallback callback = pendingCallback;

        // The four-argument ScaleAnimation scales around the view's top-left corner, so the view
        // shrinks toward that corner as it travels.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);

        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setDuration(800);
        scaleAnimation.setStartOffset(200);
        // Offsets are relative to the start: source (100, 800) and target (40, 60) give offx -60
        // and offy -740.
        float offx = targetx - sourcePosition[0];
        float offy = targety - sourcePosition[1];
        TranslateAnimation translateAnimH = new TranslateAnimation(0.0f, offx, 0, 0);
        TranslateAnimation translateAnimV = new TranslateAnimation(0, 0, 0, offy);
        translateAnimH.setInterpolator(new LinearInterpolator());
        translateAnimH.setRepeatCount(0);
        // Horizontal motion is linear and vertical motion accelerates; since the set is built with
        // false and so does not share an interpolator, the two combine into a curved path.
        translateAnimV.setInterpolator(new AccelerateInterpolator());
        translateAnimV.setRepeatCount(0);
        translateAnimH.setFillAfter(true);

        AnimationSet animSet = new AnimationSet(false);
        // With fill-after off on the set, the view would return to its laid-out place when the set
        // ends; onAnimationEnd sets it GONE instead.
        animSet.setFillAfter(false);
        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(translateAnimV);
        animSet.addAnimation(translateAnimH);
        // setDuration on the set gives every child 500 ms, replacing the scale's 800 ms; the scale
        // still waits its own 200 ms start offset.
        animSet.setDuration(500);
        animView.startAnimation(animSet);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animView.setVisibility(View.GONE);
                // callback is the value captured when this flight started, not the current
                // pendingCallback; null means no one waits for the end.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
