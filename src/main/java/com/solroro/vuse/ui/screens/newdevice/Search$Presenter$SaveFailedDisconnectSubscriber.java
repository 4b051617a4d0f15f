/*
 * Receives the disconnect that SaveDeviceSubscriber starts after a failed save, and drops its own
 * subscription on the first signal of any kind.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Subscriber;

/**
 * Receives the disconnect result after a failed save. Every outcome just ends the subscription.
 */
class Search$Presenter$SaveFailedDisconnectSubscriber extends Subscriber<DeviceConnectionState> {
    /**
     * The save subscriber that created it. No method here reads it.
     */
    final Search$Presenter$SaveDeviceSubscriber subscriber;

    Search$Presenter$SaveFailedDisconnectSubscriber(Search$Presenter$SaveDeviceSubscriber connectSubscriber) {
        this.subscriber = connectSubscriber;
    }

    @Override
    public void onCompleted() {
        unsubscribe();
    }

    @Override
    public void onError(final Throwable e) {
        unsubscribe();
    }

    @Override
    public void onNext(DeviceConnectionState state) {
        unsubscribe();
    }
}
