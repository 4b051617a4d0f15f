package com.solroro.vuse.domain.data;

import com.solroro.vuse.vuseapi.model.StatusData;

import java.util.List;

/**
 * Represents the puff data of a single vuse device
 */
public class PuffData {

    private final String mMacAddress;
    private final long mTimestamp;
    private final long mTotalPuffTime;
    private final int mTotalMultiPuff;

    public PuffData(String macAddress, long totalPuffTime, int totalMultiPuff) {
        // The timestamp is taken now, in whole seconds, the same unit Period uses.
        this(macAddress, createTimestamp(), totalPuffTime, totalMultiPuff);
    }

    public PuffData(String macAddress, long timestamp, long totalPuffTime, int totalMultiPuff) {
        mMacAddress = macAddress;
        mTimestamp = timestamp;
        mTotalPuffTime = totalPuffTime;
        mTotalMultiPuff = totalMultiPuff;
    }

    public static long createTimestamp() {
        // Milliseconds are truncated to seconds since the epoch.
        return System.currentTimeMillis() / 1000L;
    }

    public static PuffData from(StatusData statusData, String macAddress) {
        // Create a timestamp for when the data was received
        return from(statusData, macAddress, createTimestamp());
    }

    public static PuffData from(StatusData statusData, String macAddress, long timestamp) {
        // Convert the status data to a puff data object
        return new PuffData(macAddress, timestamp, statusData.getTotalPuffTime(), statusData.getMultiPuffCount());
    }

    /**
     * Filters the list of puff data an returns the most recent object
     *
     * @param list a list of puff data
     */
    public static PuffData getMostRecent(List<PuffData> list){
        // Set the most recent puff data to null
        PuffData mostRecent = null;
        // Cursor to keep track of the most recent timestamp
        long recent = 0;
        // Loop through the given list and store the most recent object
        for (PuffData puffData : list){
            long current = puffData.getTimestamp();
            // A strict comparison keeps the first of equal timestamps. An empty list, or one with
            // no timestamp above 0, returns null.
            if(current > recent){
                recent = current;
                mostRecent = puffData;
            }
        }
        return mostRecent;
    }

    /**
     * Filters the list of puff data an returns the most recent puff count object
     *
     * @param list a list of puff data
     */
    public static PuffData getMostRecentPuffCount(List<PuffData> list){
        // Set the most recent puff count object to null
        PuffData mostRecentPuffCount = null;
        // Cursor to keep track of the most recent puff count object
        int recentPuffCount = 0;
        // Loop through the given list to store the most recent puff count
        for (PuffData puffData : list){
            int current = puffData.getTotalMultiPuff();
            // This selects by the highest total multi-puff count, not by timestamp. It returns
            // null for an empty list or when every count is 0 or below, and the first entry wins
            // ties.
            if(current > recentPuffCount){
                recentPuffCount = current;
                mostRecentPuffCount = puffData;
            }
        }
        return mostRecentPuffCount;
    }

    /**
     * Filters the list of puff data an returns the oldest puff count object
     *
     * @param list a list of puff data
     */
    public static PuffData getOldestPuffCount(List<PuffData> list){
        // Set the oldest puff count object to null
        PuffData oldestPuffCount = null;
        // Cursor to keep track of the oldest puff count object
        int oldPuffCount = Integer.MAX_VALUE;
        // Loop through the given list and return the oldest puff count object
        for (PuffData puffData : list){
            int current = puffData.getTotalMultiPuff();
            // Starting at Integer.MAX_VALUE lets the first entry be taken. It returns null only
            // for an empty list or when every count equals MAX_VALUE, and the first entry wins
            // ties.
            if(current < oldPuffCount){
                oldPuffCount = current;
                oldestPuffCount = puffData;
            }
        }
        return oldestPuffCount;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public int getTotalMultiPuff() {
        return mTotalMultiPuff;
    }

    public long getTotalPuffTime() {
        return mTotalPuffTime;
    }

}
