package com.solroro.vuse.ui.views.maincontent.cards;

import android.os.Build;
import android.transition.TransitionManager;

import com.solroro.vuse.customviews.SlidingWindowLayout;

/**
 * Shows and hides the battery health, moving the cards below it along.
 */
public class BatteryHealthShowHideEngine {
    private final SlidingWindowLayout mContainer;

    public BatteryHealthShowHideEngine(SlidingWindowLayout container) {
        mContainer = container;
    }

    public void showBatteryHealth(BatteryLevelCardView card) {
        TransitionManager.beginDelayedTransition(mContainer);
        card.setMainContentState(BatteryLevelCardView$MainContentState.CHARGE_AND_HEALTH);
    }

    public void hideBatteryHealth(BatteryLevelCardView card) {
        TransitionManager.beginDelayedTransition(mContainer);
        card.setMainContentState(BatteryLevelCardView$MainContentState.CHARGE_ONLY);
    }

    /**
     * Ends a running show or hide, as the cards leave the window.
     */
    public void recycle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TransitionManager.endTransitions(mContainer);
        }
    }
}
