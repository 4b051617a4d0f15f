/*
 * Turns a TransitionType into a transition set up for one pair of screen views. Crossfade, both
 * card flips and cover exclude the children of both screens, so only the screen views themselves
 * are animated as units. The bottom slide-to-reveal excludes fromScreen as a target and toScreen's
 * children, so only toScreen is animated. The two horizontal slides build a set of two Slides,
 * each limited to one of the screens. A null type throws NullPointerException at the switch.
 */
package com.solroro.vuse.ui.transition;

import android.annotation.SuppressLint;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionSet;
import android.view.Gravity;
import android.view.View;

public class TransitionFactory {
    public static Transition create(final TransitionType transitionType, final View fromScreen, final View toScreen) {
        Transition transition = null;

        switch (transitionType) {
            case CROSSFADE:
                transition = new Fade();
                transition.excludeChildren(fromScreen, true).excludeChildren(toScreen, true);
                break;
            case CARD_FLIP_LEFT:
                transition = new CardFlip(CardFlip.FLIP_LEFT);
                transition.excludeChildren(fromScreen, true).excludeChildren(toScreen, true);
                break;
            case CARD_FLIP_RIGHT:
                transition = new CardFlip(CardFlip.FLIP_RIGHT);
                transition.excludeChildren(fromScreen, true).excludeChildren(toScreen, true);
                break;
            case SLIDE_LEFT:
                transition = createSlideLeft(fromScreen, toScreen);
                break;
            case SLIDE_RIGHT:
                transition = createSlideRight(fromScreen, toScreen);
                break;
            case SLIDE_TO_REVEAL:
                transition = new Slide(Gravity.BOTTOM);
                // The target exclusion keeps fromScreen out of the slide, while the child
                // exclusion makes toScreen slide as a single unit.
                transition.excludeChildren(toScreen, true).excludeTarget(fromScreen, true);
                break;
            case SLIDE_TO_COVER:
                transition = new Cover();
                transition.excludeChildren(fromScreen, true).excludeChildren(toScreen, true);
                break;
        }

        return transition;
    }

    /**
     * Gravity.LEFT and RIGHT are used instead of START and END, so the direction does not mirror
     * in right-to-left layouts.
     */
    @SuppressLint("RtlHardcoded")
    private static Transition createSlideLeft(final View fromScreen, final View toScreen) {
        TransitionSet transitionSet = new TransitionSet();
        Slide inFromLeft = new Slide(Gravity.LEFT);
        Slide outToRight = new Slide(Gravity.RIGHT);

        // addTarget limits each Slide to one screen and excludeTarget keeps it off the other, so
        // toScreen gets the right-edge slide and fromScreen the left-edge one.
        outToRight.addTarget(toScreen).excludeTarget(fromScreen, true);
        inFromLeft.addTarget(fromScreen).excludeTarget(toScreen, true);
        transitionSet.addTransition(outToRight).addTransition(inFromLeft);
        // Play both slides together.
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);

        return transitionSet;
    }

    /**
     * The mirror of createSlideLeft: here toScreen gets the left-edge Slide and fromScreen the
     * right-edge Slide.
     */
    @SuppressLint("RtlHardcoded")
    private static Transition createSlideRight(final View fromScreen, final View toScreen) {
        TransitionSet transitionSet = new TransitionSet();
        Slide outToLeft = new Slide(Gravity.LEFT);
        Slide inFromRight = new Slide(Gravity.RIGHT);

        inFromRight.addTarget(fromScreen).excludeTarget(toScreen, true);
        outToLeft.addTarget(toScreen).excludeTarget(fromScreen, true);
        transitionSet.addTransition(outToLeft).addTransition(inFromRight);
        // Play both slides together.
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);

        return transitionSet;
    }
}
