package com.solroro.vuse.domain.services;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface StealthModeService {
    /**
     * timeout is measured in unit; each call toggles the stealth mode of the device at address.
     */
    Observable toggleStealthMode(String address, int timeout, TimeUnit unit);
}
