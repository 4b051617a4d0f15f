/*
 * A full-screen frame that holds the level cards in a SlidingWindowLayout and expands or collapses
 * them on taps and outside touches. The constructor injects the presenter and sets a
 * radial-gradient background. onFinishInflate then binds the child views, hides the power level
 * card, registers with the presenter and attaches one click listener to each CardView child. The
 * expand/collapse and battery-health engines are created in onAttachedToWindow, and the public
 * card methods rely on them.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.solroro.vuse.R;
import com.solroro.vuse.customviews.SlidingWindowLayout;
import com.solroro.vuse.ui.screens.maincontent.Levels$Presenter;
import com.solroro.vuse.ui.util.BackgroundFactory;
import com.solroro.vuse.ui.util.CenteredRadialGradient;
import com.solroro.vuse.ui.views.maincontent.cards.BatteryHealthShowHideEngine;
import com.solroro.vuse.ui.views.maincontent.cards.BatteryLevelCardView;
import com.solroro.vuse.ui.views.maincontent.cards.BatteryLevelCardView$MainContentState;
import com.solroro.vuse.ui.views.maincontent.cards.CardView;
import com.solroro.vuse.ui.views.maincontent.cards.LevelCardExpandCollapseEngine;
import com.solroro.vuse.ui.views.maincontent.cards.PowerLevelCardView;

import javax.inject.Inject;

import mortar.Mortar;

public class LevelsView extends FrameLayout {
    @Inject Levels$Presenter mPresenter;
    SlidingWindowLayout mCardsContainer;
    PowerLevelCardView mPowerLevelCardView;
    View mPowerLevelDividerView;

    LevelCardExpandCollapseEngine mExpandCollapseEngine;
    private BatteryHealthShowHideEngine mBatteryHealthShowHideEngine;

    public LevelsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Injection must come first because onFinishInflate calls mPresenter.takeView.
        Mortar.inject(context, this);
        setBackground(
            BackgroundFactory.create(ContextCompat.getColor(getContext(), R.color.levels_background),
                new CenteredRadialGradient(Color.WHITE, 0)));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        hidePowerLevel();

        // Registering after binding and hiding means any call the presenter makes back into this
        // view finds its fields set.
        mPresenter.takeView(this);

        for (int i = 0; i < mCardsContainer.getChildCount(); ++i) {
            View possibleCard = mCardsContainer.getChildAt(i);
            if (possibleCard instanceof CardView) {
                possibleCard.setOnClickListener(cardListener);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both engines are rebuilt on each attach, so methods that use them need the view to have
        // been attached at least once.
        mExpandCollapseEngine = new LevelCardExpandCollapseEngine(mCardsContainer);
        mBatteryHealthShowHideEngine = new BatteryHealthShowHideEngine(mCardsContainer);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The health engine is recycled and the presenter released before the base class detaches.
        mBatteryHealthShowHideEngine.recycle();
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }

    public void collapseCard(LevelsView$Card cardId) {
        CardView card = (CardView) mCardsContainer.findViewById(cardId.id);
        // cardId must name a card inside mCardsContainer, since findViewById returns null for any
        // other id.
        if (card.isExpanded()) mExpandCollapseEngine.collapseLevelCard(card);
    }

    public BatteryLevelCardView$MainContentState getBatteryCardState() {
        // Assumes the battery card is the container's first child; the cast fails otherwise.
        return ((BatteryLevelCardView) mCardsContainer.getChildAt(0)).getMainContentState();
    }

    public CardView getExpandedCard() {
        // Scans children in order and returns the first expanded CardView, or null when none is
        // expanded or the container is empty.
        CardView expandedCard = null;
        for (int i = 0; i < mCardsContainer.getChildCount(); ++i) {
            View possibleCard = mCardsContainer.getChildAt(i);
            if (possibleCard instanceof CardView) {
                CardView card = (CardView) possibleCard;
                if (card.isExpanded()) {
                    expandedCard = card;
                    break;
                }
            }
        }
        return expandedCard;
    }

    public boolean hasExpandedCard() {
        return getExpandedCard() != null;
    }

    public void hidePowerLevel() {
        mPowerLevelCardView.setVisibility(GONE);
        mPowerLevelDividerView.setVisibility(GONE);
    }

    // A touch outside the expanded card collapses it.
    @Override public boolean onTouchEvent(MotionEvent event) {
        CardView expandedCard = getExpandedCard();
        if (expandedCard != null) {
            // An id with no matching card gives null and falls through to normal touch handling.
            LevelsView$Card card = LevelsView$Card.valueOf(expandedCard.getView().getId());
            if (card != null
                    && !mPresenter.shouldIgnoreCardTouch(card)
                    && !isEventOnView(expandedCard.getView(), event)) {
                mExpandCollapseEngine.collapseLevelCard(expandedCard);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private static boolean isEventOnView(final View view, final MotionEvent event) {
        // The touch point is rounded, and Rect.contains excludes the right and bottom edges: for
        // bounds 0,100,720,400, a touch at 10.4,399.6 rounds to 10,400 and counts as outside.
        final int x = Math.round(event.getX());
        final int y = Math.round(event.getY());
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()).contains(x, y);
    }

    public void collapseAllCards() {
        CardView expandedCard = getExpandedCard();
        if (expandedCard != null) {
            mExpandCollapseEngine.collapseLevelCard(expandedCard);
        }
    }

    public void setBatteryCardState(final BatteryLevelCardView$MainContentState mainContentState) {
        final BatteryLevelCardView batteryCard =
            (BatteryLevelCardView) mCardsContainer.getChildAt(0);

        // Only CHARGE_AND_HEALTH shows the health section; every other state hides it.
        switch (mainContentState) {
            case CHARGE_AND_HEALTH:
                mBatteryHealthShowHideEngine.showBatteryHealth(batteryCard);
                break;
            default:
                mBatteryHealthShowHideEngine.hideBatteryHealth(batteryCard);
                break;
        }
    }

    public void showPowerLevel() {
        mPowerLevelCardView.setVisibility(VISIBLE);
        mPowerLevelDividerView.setVisibility(VISIBLE);
    }

    private OnClickListener cardListener = new OnClickListener() {
        @Override public void onClick(final View view) {
            CardView clickedCard = (CardView) view;
            CardView expandedCard = getExpandedCard();

            LevelsView$Card card = LevelsView$Card.valueOf(view.getId());

            // When the presenter vetoes touches for this card, the tap does nothing.
            if (!mPresenter.shouldIgnoreCardTouch(card)) {
                if (expandedCard == null) {
                    mExpandCollapseEngine.expandLevelCard(clickedCard);
                } else {
                    mExpandCollapseEngine.collapseLevelCard(expandedCard);
                }
            }
        }
    };
}
