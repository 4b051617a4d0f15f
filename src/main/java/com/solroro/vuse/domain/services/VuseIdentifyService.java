package com.solroro.vuse.domain.services;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Makes a device blink so the user can tell which one it is.
 */
public interface VuseIdentifyService {
    /**
     * Emits whether the device took the identify request, within the timeout.
     */
    Observable identify(String address, long timeout, TimeUnit unit);

    /**
     * The device then reports the end of each blink.
     */
    void enableControlStateNotifications(String address);
}
