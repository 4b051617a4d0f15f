/*
 * Transition listener that destroys the outgoing view's Mortar scope once the transition ends, so
 * the old screen's scope lasts through its animation.
 */
package com.solroro.vuse.wiring;

import com.transitionseverywhere.Transition;
import com.transitionseverywhere.Transition.TransitionListenerAdapter;
import android.view.View;

import mortar.Mortar;
import mortar.MortarScope;

public class ScreenSwitcher$ScopeDestroyer extends TransitionListenerAdapter {
    private final View currentView;
    private final MortarScope scope;

    public ScreenSwitcher$ScopeDestroyer(View currentView, MortarScope scope) {
        this.currentView = currentView;
        this.scope = scope;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // A null view, as when the first screen is shown, leaves no scope to destroy.
        if (currentView != null) {
            MortarScope oldScreenScope = Mortar.getScope(currentView.getContext());
            scope.destroyChild(oldScreenScope);
        }
    }
}
