/*
 * Device type enum whose code string matches each constant's name; valueOf(int) maps a numeric
 * type id onto it.
 */
package com.solroro.vuse.vuseapi.model;

public enum VuseDeviceType$DeviceType {
    CONNECT("CONNECT"),
    KEYFOB("KEYFOB"),
    PRO("PRO"),
    UNKNOWN("UNKNOWN");

    public final String code;

    private VuseDeviceType$DeviceType(String code) {
        this.code = code;
    }

    public static VuseDeviceType$DeviceType valueOf(int value) {

        VuseDeviceType$DeviceType deviceType;

        // 0, 1 and 2 map to CONNECT, KEYFOB and PRO; any other value, negatives included, falls
        // through to UNKNOWN.
        switch (value) {
            case 0:
                deviceType = CONNECT;
                break;
            case 1:
                deviceType = KEYFOB;
                break;
            case 2:
                deviceType = PRO;
                break;
            default:
                deviceType = UNKNOWN;
        }

        return deviceType;
    }
}
