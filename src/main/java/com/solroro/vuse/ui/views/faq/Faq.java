/*
 * Lists the FAQ topics that a caller can jump to. Each topic carries the view id that
 * FaqContentView.scrollTo looks up to find where to scroll.
 */
package com.solroro.vuse.ui.views.faq;

import com.solroro.vuse.R;

public enum Faq {
    BATTERY_HEALTH(R.id.faq_battery_health),
    BLUETOOTH_OFF(R.id.faq_bluetooth_off),
    CARTRIDGES_USED(R.id.faq_cartridges_used),
    CHILD_LOCK(R.id.faq_child_lock),
    HARD_LOCK(R.id.faq_hard_lock),

    SMART_LIGHT(R.id.faq_smart_light),
    PROXIMITY_LOCK(R.id.faq_stealth_mode_heading),

    PUFF_COUNT(R.id.faq_cartridge_puff_counted);

    public final int mResId;

    Faq(int resId) {
        this.mResId = resId;
    }
}
