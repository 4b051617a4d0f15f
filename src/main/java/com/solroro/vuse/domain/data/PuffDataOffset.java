package com.solroro.vuse.domain.data;

/**
 * Offset values for converting puff time and puff counts from a device to real values.
 *
 * The difference between the puff count for when the cartridge is active and inactive,
 * as well as the difference between the puff time, is stored. Using these offset values,
 * the true puff count and puff time can be recalculated.
 */
public class PuffDataOffset {

    private final long mPuffTimeOffset;
    private final int mPuffCountOffset;

    public PuffDataOffset(long puffTimeOffset, int puffCountOffset) {
        mPuffTimeOffset = puffTimeOffset;
        mPuffCountOffset = puffCountOffset;
    }

    /**
     * Returns the offset with the higher puff count offset of the two offsets
     */
    public PuffDataOffset getHigherCountOffset(PuffDataOffset another) {
        // Only counts are compared, and a tie returns this. The time offset travels with whichever
        // offset wins.
        if (this.mPuffCountOffset < another.getPuffCountOffset()) {
            return another;
        } else {
            return this;
        }
    }

    public int getPuffCountOffset() {
        return mPuffCountOffset;
    }

    public long getPuffTimeOffset() {
        return mPuffTimeOffset;
    }

}
