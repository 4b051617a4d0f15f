/*
 * Extends the level card with a battery health text whose visibility follows the content state;
 * setHealth fills that text from a formatted string resource.
 */
package com.solroro.vuse.ui.views.maincontent.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solroro.vuse.R;

/**
 * The battery's level card, with the battery health below the charge in CHARGE_AND_HEALTH.
 */
public class BatteryLevelCardView extends LevelCardView {
    private BatteryLevelCardView$MainContentState mMainContentState;
    private TextView mHealth;

    public BatteryLevelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHealth = (TextView) findViewById(R.id.battery_health);
        // Starting in CHARGE_ONLY hides the health until a caller asks for it; mHealth must be
        // found first, since the setter uses it.
        setMainContentState(BatteryLevelCardView$MainContentState.CHARGE_ONLY);
    }

    public BatteryLevelCardView$MainContentState getMainContentState() {
        return mMainContentState;
    }

    public void setMainContentState(BatteryLevelCardView$MainContentState mainContentState) {
        mMainContentState = mainContentState;
        // Any state other than CHARGE_AND_HEALTH, null included, hides the text.
        mHealth.setVisibility(mainContentState == BatteryLevelCardView$MainContentState.CHARGE_AND_HEALTH ? VISIBLE : GONE);
    }

    public void setHealth(int health) {
        mHealth.setText(getContext().getString(R.string.levels_battery_health, health));
    }
}
