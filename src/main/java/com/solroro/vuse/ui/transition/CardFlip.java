/*
 * Flips a view around its vertical axis during a visibility transition. The constructor fixes
 * which way the card turns by choosing the signs of the two edge-on angles. A disappearing view
 * first shrinks to 75% and then turns from 0 to the out angle. An appearing view waits, turns from
 * the in angle back to 0 while becoming opaque, and then grows back to full size with an
 * overshoot. Its start delay equals the whole disappear sequence, 275 + 375 = 650 ms, so the new
 * card only starts once the old one is edge-on.
 */
package com.solroro.vuse.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import com.transitionseverywhere.TransitionValues;
import com.transitionseverywhere.Visibility;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class CardFlip extends Visibility {
    public static final int FLIP_LEFT = 0;
    public static final int FLIP_RIGHT = 1;

    /**
     * Starting rotationY of the appearing view and ending rotationY of the disappearing view; both
     * are ±90, so each card is edge-on at the hand-over point.
     */
    private final float mRotateYIn;
    private final float mRotateYOut;

    private static final float ROTATE_Y = 90f;
    private static final long FLIP_DURATION = 375;
    private static final long SCALE_DURATION = 275;
    private static final float SCALE_DOWN = .75f;

    /**
     * FLIP_LEFT starts the incoming card at -90 and turns the outgoing one to +90, and FLIP_RIGHT
     * swaps the signs; any other int throws IllegalStateException.
     */
    public CardFlip(int flipDirection) {
        switch(flipDirection) {
            case FLIP_LEFT:
                mRotateYIn = -ROTATE_Y;
                mRotateYOut = ROTATE_Y;
                break;
            case FLIP_RIGHT:
                mRotateYIn = ROTATE_Y;
                mRotateYOut = -ROTATE_Y;
                break;
            default:
                throw new IllegalStateException("Unknown direction: " + flipDirection);
        }
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, final View view, TransitionValues startValues,
                                  TransitionValues endValues) {
        // A null end state means there is nothing to appear, so no animator is made.
        if (endValues == null) {
            return null;
        }

        // Setup views' initial state.
        view.setScaleX(SCALE_DOWN);
        view.setScaleY(SCALE_DOWN);
        // Hidden so the view is not seen at 75% scale during the 650 ms start delay.
        view.setAlpha(0);
        // The camera distance scales with the view's width, so a 400 px wide view gets 6000; a
        // larger distance keeps the rotation's perspective from looking stretched.
        view.setCameraDistance(15 * view.getWidth());

        // Scale On
        AnimatorSet scaleOnSet = new AnimatorSet();
        ObjectAnimator scaleInOnX = ObjectAnimator.ofFloat(view, "scaleX",
                SCALE_DOWN, 1);
        ObjectAnimator scaleInOnY = ObjectAnimator.ofFloat(view, "scaleY",
                SCALE_DOWN, 1);

        scaleOnSet.setDuration(SCALE_DURATION);
        scaleOnSet.setInterpolator(new OvershootInterpolator());
        scaleOnSet.playTogether(scaleInOnX, scaleInOnY);

        // Flip On.
        AnimatorSet flipOnSet = new AnimatorSet();
        ObjectAnimator flipInOn = ObjectAnimator.ofFloat(view, "rotationY",
                mRotateYIn, 0);
        flipInOn.setDuration(FLIP_DURATION);

        // Make the view visible as soon as the flip starts.
        ObjectAnimator showView = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        // With zero duration the alpha jumps to 1 at the start of the flip, while the card is
        // still edge-on at ±90 and so not visibly drawn.
        showView.setDuration(0);

        flipOnSet.playTogether(flipInOn, showView);
        flipOnSet.setInterpolator(new DecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        // Total delay of 375 + 275 = 650 ms, the same length as the disappear set built in
        // onDisappear.
        set.setStartDelay(FLIP_DURATION + SCALE_DURATION);
        // The flip runs first, then the overshooting scale back up from 0.75 to 1.
        set.playSequentially(flipOnSet, scaleOnSet);

        return set;
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view,
            TransitionValues startValues,
            TransitionValues endValues) {
        // With no start state there is no view to hide, so no animator is made.
        if (startValues == null) {
            return null;
        }

        AnimatorSet set = new AnimatorSet();
        view.setCameraDistance(15 * view.getWidth());

        // Scale Down
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1f,
                SCALE_DOWN);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1f,
                SCALE_DOWN);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setDuration(SCALE_DURATION);
        scaleDown.playTogether(scaleDownX, scaleDownY);
        scaleDown.setInterpolator(new OvershootInterpolator());

        // Flip Out
        AnimatorSet flipOut = new AnimatorSet();
        ObjectAnimator flipOutOfView = ObjectAnimator.ofFloat(view,
                "rotationY", 0, mRotateYOut);
        flipOutOfView.setDuration(FLIP_DURATION);
        // Set on the enclosing set, so it applies to the single rotation it plays.
        flipOut.setInterpolator(new AccelerateInterpolator());
        flipOut.playTogether(flipOutOfView);

        // Scale down for 275 ms, then flip out for 375 ms, 650 ms in all.
        set.playSequentially(scaleDown, flipOut);

        return set;
    }
}
