/*
 * Receives each preferred device from the stream FullUpdateService subscribes to, stores it as the
 * device to update and restarts the update timer; completion and errors are ignored.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.VuseDevice;

import rx.Observer;

class FullUpdateService$DeviceChangedObserver implements Observer<VuseDevice> {
    final FullUpdateService service;

    FullUpdateService$DeviceChangedObserver(FullUpdateService fullUpdateService) {
        service = fullUpdateService;
    }

    public void onCompleted() {
    }

    public void onError(Throwable throwable) {
    }

    public void onNext(VuseDevice vuseDevice) {
        service.mDevice = vuseDevice;
        service.resetTimer();
    }
}
