/*
 * Animates scale changes between two scenes. The same capture step records a view's scaleX and
 * scaleY before and after the change. createAnimator then plays both axes together, from the
 * recorded start to the recorded end. Views that lack either capture get no animator.
 */
package com.solroro.vuse.customviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

public class ScaleTransition extends Transition {

    /**
     * Keys are prefixed with a package and class name so they don't clash with values other
     * transitions store in the same map.
     */
    private static final String PROPNAME_SCALE_X = "com.solroro.vuse.customtransition:ScaleTransition:scaleX";
    private static final String PROPNAME_SCALE_Y = "com.solroro.vuse.customtransition:ScaleTransition:scaleY";

    private void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;

        transitionValues.values.put(PROPNAME_SCALE_X, view.getScaleX());
        transitionValues.values.put(PROPNAME_SCALE_Y, view.getScaleY());
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // A view that appears or disappears has no start or end values: it is not animated.
        if (startValues == null || endValues == null) {
            return null;
        }
        AnimatorSet animator = new AnimatorSet();

        View view = startValues.view;

        // The scale values were stored boxed as Float objects, hence the casts; the animator
        // drives the view's scaleX property by name.
        final ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(view, "scaleX",
                (Float) startValues.values.get(PROPNAME_SCALE_X),
                (Float) endValues.values.get(PROPNAME_SCALE_X));

        final ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(view, "scaleY",
                (Float) startValues.values.get(PROPNAME_SCALE_Y),
                (Float) endValues.values.get(PROPNAME_SCALE_Y));

        animator.playTogether(scaleXAnimation, scaleYAnimation);

        return animator;
    }
}
