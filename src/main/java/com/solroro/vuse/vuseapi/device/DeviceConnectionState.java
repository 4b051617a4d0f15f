package com.solroro.vuse.vuseapi.device;

/**
 * The device connection state represents the connection of a device to the phone.
 */
public enum DeviceConnectionState {
    /**
     * Declaration order differs from publicCode, so ordinal() does not equal the code; convert
     * through publicCode and valueOf(int).
     */
    CONNECTING(1),
    CONNECTED(2),
    DISCONNECTING(3),
    DISCONNECTED(0),
    UNDEFINED(-1);

    public final int publicCode;

    DeviceConnectionState(int publicCode) {
        this.publicCode = publicCode;
    }

    /**
     * Any value other than 0..3, including UNDEFINED's own -1, yields UNDEFINED.
     */
    public static DeviceConnectionState valueOf(int value) {
        switch (value) {
            case 0:
                return DISCONNECTED;
            case 1:
                return CONNECTING;
            case 2:
                return CONNECTED;
            case 3:
                return DISCONNECTING;
            default:
                return UNDEFINED;
        }
    }
}
