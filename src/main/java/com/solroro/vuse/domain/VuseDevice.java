/*
 * Declares the read accessors for one device's identity, names, connection and device state,
 * status data, flags and puff offsets, with setFriendlyName as its only mutator.
 */
package com.solroro.vuse.domain;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.StatusData;

import java.util.EnumSet;

/**
 * Representation of a vuse device
 */
public interface VuseDevice {

    String getAddress();

    DeviceConnectionState getDeviceConnectionState();

    DeviceState getDeviceState();

    String getDeviceType();

    /**
     * Returns a raw EnumSet, so this signature does not fix the element type.
     */
    EnumSet getFlags();

    String getFlavorString();

    String getFriendlyName();

    long getLastConnectionTime();

    int getPuffCountOffset();

    long getPuffTimeOffset();

    String getRealName();

    StatusData getStatusData();

    boolean hasCartridge();

    boolean isPaired();

    void setFriendlyName(String name);

}
