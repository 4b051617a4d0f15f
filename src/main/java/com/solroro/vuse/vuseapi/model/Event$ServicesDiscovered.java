/*
 * Immutable record that service discovery finished for a device address, with its int status.
 */
package com.solroro.vuse.vuseapi.model;

public class Event$ServicesDiscovered {
    public final String deviceAddress;
    public final int status;

    public Event$ServicesDiscovered(String address, int status) {
        this.deviceAddress = address;
        this.status = status;
    }
}
