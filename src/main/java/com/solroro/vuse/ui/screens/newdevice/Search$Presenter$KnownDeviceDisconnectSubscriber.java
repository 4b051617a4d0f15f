/*
 * Subscriber for the disconnect of an already known device in onVuseIdentified; it ignores the
 * outcome and unsubscribes on the first state, completion or error.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Subscriber;

class Search$Presenter$KnownDeviceDisconnectSubscriber extends Subscriber<DeviceConnectionState> {
    final Search$Presenter presenter;

    Search$Presenter$KnownDeviceDisconnectSubscriber(Search$Presenter presenter) {
        this.presenter = presenter;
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
