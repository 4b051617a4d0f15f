/*
 * Fluent builder for StatusData: each setter stores one count and returns this so calls chain, and
 * build() passes the three values to the StatusData constructor in the order expired cartridges,
 * multi-puffs, puff seconds.
 */
package com.solroro.vuse.vuseapi.model;

public class StatusData$Builder {
    private int expiredCartridges;
    private int multiPuffCount;
    private int totalPuffTime;

    public StatusData$Builder() {
        // Unless set, expired cartridges default to 1, while both puff counts default to 0.
        expiredCartridges = 1;
        multiPuffCount = 0;
        totalPuffTime = 0;
    }

    public StatusData build() {
        return new StatusData(expiredCartridges, multiPuffCount, totalPuffTime);
    }

    public StatusData$Builder setExpiredCartridges(int expired) {
        expiredCartridges = expired;
        return this;
    }

    public StatusData$Builder setMultiPuffCount(int count) {
        multiPuffCount = count;
        return this;
    }

    public StatusData$Builder setTotalPuffSeconds(int seconds) {
        totalPuffTime = seconds;
        return this;
    }
}
