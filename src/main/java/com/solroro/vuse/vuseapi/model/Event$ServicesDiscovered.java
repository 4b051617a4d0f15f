package com.solroro.vuse.vuseapi.model;

/**
 * Immutable pairing of a device address with the raw status of service discovery.
 */
public class Event$ServicesDiscovered {
    public final String publicDeviceAddress;
    public final int publicStatus;

    public Event$ServicesDiscovered(String address, int status) {
        this.publicDeviceAddress = address;
        this.publicStatus = status;
    }
}
