/*
 * Animates a view's alpha between two scene states. The same capture runs for the start and the
 * end scene and stores the view's alpha in its values map. createAnimator then builds an
 * ObjectAnimator from the stored start value to the end value.
 */
package com.solroro.vuse.customviews;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

public class AlphaTransition extends Transition {

    /**
     * Key in the shared TransitionValues map; the package-qualified prefix keeps it apart from
     * keys stored by other transitions.
     */
    private static final String PROPNAME_ALPHA = "com.solroro.vuse.customtransition:AlphaTransition:alpha";

    private void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;

        transitionValues.values.put(PROPNAME_ALPHA, view.getAlpha());
    }

    @Override
    public void captureEndValues(TransitionValues values) {
        captureValues(values);
    }

    @Override
    public void captureStartValues(TransitionValues values) {
        captureValues(values);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // A view that appears or disappears has no start or end values: it is not animated.
        if (startValues == null || endValues == null) {
            return null;
        }
        View view = startValues.view;

        // The casts unbox the Float that captureValues stored from getAlpha.
        float startAlpha = (float)startValues.values.get(PROPNAME_ALPHA);
        float endAlpha = (float)endValues.values.get(PROPNAME_ALPHA);

        // Animating the "alpha" property calls setAlpha on each frame; for example 0.0 to 1.0
        // fades the view in.
        return ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
    }
}
