/*
 * Immutable pairing of a device address with one integer level, set once in the constructor and
 * only read afterwards.
 */
package com.solroro.vuse.domain.notification;

/**
 * Information about a device notification.
 */
public final class NotificationData {
    private final String mAddress;
    private final int mValue;

    public NotificationData(String address, int value) {
        mAddress = address;
        mValue = value;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getValue() {
        return mValue;
    }
}
