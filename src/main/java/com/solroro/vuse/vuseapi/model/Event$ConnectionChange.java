/*
 * Immutable record of a connection state change, pairing a device address with its new
 * DeviceConnectionState.
 */
package com.solroro.vuse.vuseapi.model;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

public class Event$ConnectionChange {
    public final String deviceAddress;
    public final DeviceConnectionState state;

    public Event$ConnectionChange(String address, DeviceConnectionState state) {
        this.deviceAddress = address;
        this.state = state;
    }
}
