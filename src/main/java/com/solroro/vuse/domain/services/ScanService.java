package com.solroro.vuse.domain.services;

import rx.Observable;

/**
 * Finds Vuse devices nearby.
 */
public interface ScanService {
    /**
     * Emits each Vuse device heard within the time, then completes.
     */
    Observable scanForVuseDevices(long timeoutMillis);

    void stopScan();
}
