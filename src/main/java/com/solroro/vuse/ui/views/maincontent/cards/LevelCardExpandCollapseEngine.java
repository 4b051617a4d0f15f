package com.solroro.vuse.ui.views.maincontent.cards;

import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.transition.TransitionSet;

import com.solroro.vuse.customviews.ScaleTransition;
import com.solroro.vuse.customviews.SlidingWindowLayout;

/**
 * An expanded card moves to the top of the container, pushing the cards above it out of sight;
 * collapsing brings them back. The cards slide and the card's scale view grows or shrinks.
 */
public class LevelCardExpandCollapseEngine {
    private static final long ANIM_DURATION = 300;

    private final SlidingWindowLayout mContainer;

    public LevelCardExpandCollapseEngine(SlidingWindowLayout container) {
        mContainer = container;
    }

    public void expandLevelCard(CardView card) {
        beginTransition(card);
        mContainer.setWindowStartAt(card.getView());
        card.showExpandedView(true);
        mContainer.requestLayout();
    }

    public void collapseLevelCard(CardView card) {
        if (card.preventCardCollapse()) {
            return;
        }
        beginTransition(card);
        mContainer.setWindowStartAt(0);
        card.showExpandedView(false);
        mContainer.requestLayout();
    }

    private void beginTransition(CardView card) {
        TransitionSet transition = new TransitionSet()
                .addTransition(new ChangeBounds())
                .addTransition(new ScaleTransition().addTarget(card.getScaleView()))
                .setDuration(ANIM_DURATION);
        TransitionManager.beginDelayedTransition(mContainer, transition);
    }
}
