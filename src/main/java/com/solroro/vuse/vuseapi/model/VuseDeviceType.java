/*
 * Turns the first byte of a device type id into that type's name string.
 */
package com.solroro.vuse.vuseapi.model;

public class VuseDeviceType {
    public static String getDeviceType(byte[] deviceTypeId) {
        String deviceType;
        // Numbering here starts at 1 (1 CONNECT, 2 KEYFOB, 3 PRO), unlike
        // VuseDeviceType$DeviceType.valueOf(int); any other byte gives UNKNOWN, and an empty array
        // throws ArrayIndexOutOfBoundsException.
        switch (deviceTypeId[0]) {
            case 1:
                deviceType = VuseDeviceType$DeviceType.CONNECT.toString();
                break;
            case 2:
                deviceType = VuseDeviceType$DeviceType.KEYFOB.toString();
                break;
            case 3:
                deviceType = VuseDeviceType$DeviceType.PRO.toString();
                break;
            default:
                deviceType = VuseDeviceType$DeviceType.UNKNOWN.toString();
        }

        return deviceType;
    }
}
