package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.VuseDevice;

import rx.Observable;

/**
 * Interface for monitoring the current preferred device.
 */
public interface PreferredDeviceService {
    // Get the currently set preferred device.
    VuseDevice getPreferredDevice();

    // Set the currently preferred vuse.
    void setPreferredVuse(VuseDevice vuse);

    // Whether a vuse is the preferred device.
    boolean isPreferredDevice(VuseDevice device);

    /**
     * Raw Observable; FullUpdateService consumes its items as VuseDevice instances.
     */
    Observable getStream();
}
