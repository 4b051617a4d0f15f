/*
 * Added to each fade-in made by ToggleListener.createFadeInAnimator; each time one ends it inverts
 * isToggled, which chooses the branch for the next click.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ToggleStateListener extends AnimatorListenerAdapter {

    private final ToggleListener toggleListener;

    ToggleStateListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        toggleListener.isToggled = !toggleListener.isToggled;
    }
}
