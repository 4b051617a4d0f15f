/*
 * Slides the incoming view up from the bottom edge while the outgoing view stays still beneath it.
 * onDisappear makes no animator; it only stores the outgoing view in a shared field. onAppear then
 * adds that view back at index 0 of the scene root, under every other child, and removes it once
 * the slide ends. The stored view is only set by onDisappear, so onAppear depends on onDisappear
 * having been called before it.
 */
package com.solroro.vuse.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionValues;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class Cover extends Slide {
    /**
     * Written by onDisappear and read by onAppear; it holds the outgoing view between those two
     * calls.
     */
    private View mViewBeingCovered;

    public Cover() {
        super(Gravity.BOTTOM);
    }

    @Override
    public Animator onAppear(final ViewGroup sceneRoot, View view, TransitionValues startValues,
                                  TransitionValues endValues) {
        Animator slideAnimator = super.onAppear(sceneRoot, view, startValues, endValues);
        // Index 0 is drawn first, so the covered view sits under the sliding view.
        sceneRoot.addView(mViewBeingCovered, 0);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Removes whatever is at index 0 at the end, which is the covered view as long as
                // nothing else was inserted at the front meanwhile.
                sceneRoot.removeViewAt(0);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
            }
        });

        return slideAnimator;
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, TransitionValues startValues,
            int startVisibility, TransitionValues endValues, int endVisibility) {

        // Keep the old view so onAppear can place it beneath the incoming one
        if (startValues.view.getParent() != null) {
            // The view has to be detached, because onAppear adds it to the scene root and Android
            // refuses to add a view that already has a parent.
            throw new IllegalStateException("Can't run Cover transition when view has a parent");
        }
        mViewBeingCovered = startValues.view;
        // Returning null means the outgoing view gets no animation of its own.
        return null;
    }
}
