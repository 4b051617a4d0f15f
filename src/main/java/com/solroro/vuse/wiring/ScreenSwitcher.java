/*
 * Shows screens in a single ViewGroup. For each new screen it creates a child Mortar scope from
 * the screen's blueprint, inflates the view in that scope, asks the TransitionHolder for a
 * transition between the previous and new layouts, and swaps the views. The old view's scope is
 * destroyed when the transition ends, or at once if there is no transition. mCurrentViewLayoutId
 * carries the previous layout id between calls and is -1 before any screen is shown.
 */
package com.solroro.vuse.wiring;

import android.content.Context;
import com.transitionseverywhere.Scene;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import flow.Flow.Direction;
import flow.Layouts;

import java.util.List;

import mortar.Mortar;
import mortar.MortarScope;

public class ScreenSwitcher implements ScreenContainer {
    private ViewGroup mContainer;
    private Context mContext;
    private int mCurrentViewLayoutId = -1;

    public ScreenSwitcher(Context context, ViewGroup container) {
        mContainer = container;
        mContext = context;
    }

    public int getNextPosition() {
        int size = mContainer.getChildCount();
        return size > 0 ? size : 0;
    }

    public boolean onBackPressed(Director director) {
        boolean result = false;
        // Child 0, the shown screen, gets the first chance to consume the press; the Director goes
        // back only if that view declines.
        if (mContainer.getChildAt(0) instanceof HandlesBack) {
            result = ((HandlesBack) mContainer.getChildAt(0)).onBackPressed();
        }

        if (!result && director.getCurrentBackstackContents().size() > 0) {
            result = director.goBack();
        }

        return result;
    }

    @Override
    public void showScreen(Screen newScreen, List backstackContent, List currentTopBackStackContent, Direction direction, TransitionHolder holder) {
        MortarScope myScope = Mortar.getScope(mContext);
        MortarScope childScope = myScope.requireChild(newScreen.getBlueprint());
        Context childContext = childScope.createContext(mContext);
        View newView = Layouts.createView(childContext, newScreen);
        View oldView = mContainer.getChildAt(0);
        int currentLayout = mCurrentViewLayoutId;
        int newLayout = newScreen.getLayoutResourceId();
        Transition t = holder.getTransition(currentLayout, newLayout, oldView, newView, direction);
        ScreenSwitcher$ScopeDestroyer scopeDestroyer = new ScreenSwitcher$ScopeDestroyer(oldView, myScope);
        if (t != null) {
            t.addListener(scopeDestroyer);
        }
        Scene scene = new Scene(mContainer, newView);
        // The transitions library keeps the container pending after a change made without a
        // transition and then ignores every later change, so such a change enters directly.
        if (t != null) {
            TransitionManager.go(scene, t);
        } else {
            scene.enter();
        }
        // With no transition there is no end callback, so the old scope is destroyed here, right
        // after the swap.
        if (t == null) {
            scopeDestroyer.onTransitionEnd(null);
        }
        mCurrentViewLayoutId = newLayout;
    }
}
