package com.solroro.vuse.vuseapi.device;

/**
 * The device connection state represents the connection of a device to the phone.
 */
public enum DeviceConnectionState {
    /**
     * Declaration order does not follow code, so ordinal() does not equal the code; convert
     * through code and valueOf(int).
     */
    CONNECTING(1),
    CONNECTED(2),
    DISCONNECTING(3),
    DISCONNECTED(0),
    UNDEFINED(-1);

    public final int code;

    DeviceConnectionState(int code) {
        this.code = code;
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
