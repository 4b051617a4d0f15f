package com.solroro.vuse.ui.views.maincontent.cards;

import android.view.View;
import android.view.ViewGroup;

/**
 * A card of the levels page, which LevelsView expands and collapses through
 * LevelCardExpandCollapseEngine.
 */
public interface CardView {
    /**
     * The view whose scale changes between the collapsed and the expanded card.
     */
    View getScaleView();

    ViewGroup getView();

    boolean isExpanded();

    /**
     * True while the card must stay expanded.
     */
    boolean preventCardCollapse();

    void showExpandedView(boolean expanded);
}
