/*
 * Holds one computed set of vaping statistics: four float averages and totals plus a per-day puff
 * count list, all in final fields set once by the constructor and returned unchanged by the
 * getters.
 */
package com.solroro.vuse.domain.data;

import java.util.List;

/**
 * Vaporing statistics object
 */
public class VaporStatistics {

    // average puffs per day
    private final float mAvgPuffsPerDay;
    // average puff duration
    private final float mAvgPuffDuration;
    // average puffs per cartridge
    private final float mAvgPuffsPerCartridge;
    // total cartridges used
    private final float mCartridgesUsed;
    // puff count per day
    private final List mPerDayPuffCount;


    /**
     * The list reference is kept as passed, so later changes the caller makes to it show through
     * getPerDayPuffCount.
     */
    public VaporStatistics(float avgPuffsPerDay, float avgPuffDuration, float avgPuffsPerCartridge, float cartridgesUsed, List perDayPuffCount) {
        mAvgPuffsPerDay = avgPuffsPerDay;
        mAvgPuffDuration = avgPuffDuration;
        mAvgPuffsPerCartridge = avgPuffsPerCartridge;
        mCartridgesUsed = cartridgesUsed;
        mPerDayPuffCount = perDayPuffCount;
    }

    public float getAvgPuffDuration() {
        return mAvgPuffDuration;
    }

    public float getAvgPuffsPerCartridge() {
        return mAvgPuffsPerCartridge;
    }

    public float getAvgPuffsPerDay() {
        return mAvgPuffsPerDay;
    }

    /**
     * Held as a float rather than an int, so a fractional cartridge count can be stored.
     */
    public float getCartridgesUsed() {
        return mCartridgesUsed;
    }

    public List getPerDayPuffCount() {
        return mPerDayPuffCount;
    }

}
