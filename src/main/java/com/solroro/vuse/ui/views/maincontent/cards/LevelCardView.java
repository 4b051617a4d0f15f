package com.solroro.vuse.ui.views.maincontent.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solroro.vuse.R;
import com.solroro.vuse.customviews.LevelView;

/**
 * A card whose first child is a LevelView. A child with the id card_expanded_view is shown only
 * while the card is expanded. The cartridge card is one as it is; the battery card adds the
 * battery health.
 */
public class LevelCardView extends LinearLayout implements CardView {
    private static final float SCALE_EXPANDED = 1.2f;

    private LevelView mLevelView;
    private View mExpandedView;
    private boolean mExpanded;

    public LevelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLevelView = (LevelView) getChildAt(0);
        mExpandedView = findViewById(R.id.card_expanded_view);
        showExpandedView(false);
    }

    /**
     * Shows the level in percent with the words beside it, greyed out when disabled.
     */
    public void setLevel(int level, int textRes, boolean disabled) {
        mLevelView.setLevel(level);
        ((TextView) mLevelView.getChildAt(LevelView.VIEW_METRIC_VALUE_INDEX)).setText(String.valueOf(level));
        ((TextView) mLevelView.getChildAt(LevelView.VIEW_METRIC_TEXT_INDEX)).setText(textRes);
        mLevelView.setDisabled(disabled);
    }

    @Override
    public View getScaleView() {
        return mLevelView.getChildAt(LevelView.VIEW_METRIC_VALUE_INDEX);
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public boolean preventCardCollapse() {
        return false;
    }

    @Override
    public void showExpandedView(boolean expanded) {
        mExpanded = expanded;
        float scale = expanded ? SCALE_EXPANDED : 1f;
        getScaleView().setScaleX(scale);
        getScaleView().setScaleY(scale);
        if (mExpandedView != null) {
            mExpandedView.setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
