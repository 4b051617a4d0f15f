package com.solroro.vuse.domain.services;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface LockService {
    /**
     * timeout is measured in unit; each call toggles the lock of the device at address.
     */
    Observable toggleConnectionLossLock(String address, int timeout, TimeUnit unit);
    Observable toggleManualLock(String address, int timeout, TimeUnit unit);
}
