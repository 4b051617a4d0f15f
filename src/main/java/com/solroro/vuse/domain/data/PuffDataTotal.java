package com.solroro.vuse.domain.data;

/**
 * Represents the total puff data that can be computed from a list of puff data of a single mac address
 */
public class PuffDataTotal {

    private final long mTotalPuffTime;
    private final int mTotalPuffCount;

    /**
     * Totals are stored as passed. No summing happens in this class.
     */
    public PuffDataTotal(long totalPuffTime, int totalPuffCount) {
        mTotalPuffTime = totalPuffTime;
        mTotalPuffCount = totalPuffCount;
    }

    public int getTotalPuffCount() {
        return mTotalPuffCount;
    }

    public long getTotalPuffTime() {
        return mTotalPuffTime;
    }

}
