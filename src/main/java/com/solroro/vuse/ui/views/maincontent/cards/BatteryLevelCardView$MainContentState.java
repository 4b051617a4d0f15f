package com.solroro.vuse.ui.views.maincontent.cards;

/**
 * What the battery card shows: the charge alone, or the charge and the battery health.
 */
public enum BatteryLevelCardView$MainContentState {
    CHARGE_ONLY,
    CHARGE_AND_HEALTH
}
