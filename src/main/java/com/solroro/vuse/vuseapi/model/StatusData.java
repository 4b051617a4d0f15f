/*
 * Parses a status characteristic's raw bytes into three counts and holds them: byte 0 is expired
 * cartridges, bytes 1–2 a little-endian multi-puff count, and bytes 3–6 a little-endian total of
 * puff seconds. Each static getter reads only its own slice and turns a too-short array into
 * UnparsableCharacteristicException. parseCharacteristicData combines all three, so it needs at
 * least seven bytes and ignores any beyond them.
 */
package com.solroro.vuse.vuseapi.model;

public class StatusData {
    private static final String TAG = StatusData.class.getSimpleName();
    private int mExpiredCartridges;
    private int mMultiPuffCount;
    private int mTotalPuffTime;

    public StatusData(int expiredCartridges, int multiPuffs, int totalPuffSeconds) {
        mExpiredCartridges = expiredCartridges;
        mMultiPuffCount = multiPuffs;
        mTotalPuffTime = totalPuffSeconds;
    }

    public static int getExpiredCartridges(byte[] bytes) {
        try {
            // Returns the signed byte as it is, so 0xFF gives -1.
            return bytes[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException(
                    "Unable to parse Status Data for expired cartridges");
        }
    }

    public static int getTotalMultiPuffs(byte[] bytes) {
        try {
            // Masks each byte to unsigned before shifting; bytes[1]=0x34 and bytes[2]=0x12 give
            // 0x1234 = 4660.
            return (bytes[2] & 0xFF) << 8 | (bytes[1] & 0xFF);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException(
                    "Unable to parse Status Data for total multi-puffs");
        }
    }

    public static int getTotalPuffSeconds(byte[] bytes) {
        try {
            // bytes[3]=0x10, bytes[4]=0x27 and the rest 0 give 0x2710 = 10000; a set top bit in
            // bytes[6] makes the int negative.
            return
                    (bytes[3] & 0xFF) | (bytes[6] & 0xFF) << 24 | (bytes[5] & 0xFF) << 16 | (bytes[4] & 0xFF) << 8;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new UnparsableCharacteristicException(
                    "Unable to parse Status Data for total puff seconds");
        }
    }

    public static StatusData parseCharacteristicData(byte[] bytes) {
        return new StatusData(
                        getExpiredCartridges(bytes),
                        getTotalMultiPuffs(bytes),
                        getTotalPuffSeconds(bytes));
    }

    public int getExpiredCartridges() {
        return mExpiredCartridges;
    }

    public int getMultiPuffCount() {
        return mMultiPuffCount;
    }

    public int getTotalPuffTime() {
        return mTotalPuffTime;
    }
}
