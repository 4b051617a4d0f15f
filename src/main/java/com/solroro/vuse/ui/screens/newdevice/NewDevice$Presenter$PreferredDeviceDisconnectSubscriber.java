/*
 * Subscribed by the presenter's onLoad to the preferred device's disconnect stream; at the first
 * notification of any kind (value, error or completion) it unsubscribes, and it ignores the state
 * it receives.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Subscriber;

class NewDevice$Presenter$PreferredDeviceDisconnectSubscriber extends Subscriber<DeviceConnectionState> {

    final NewDevice$Presenter presenter;

    NewDevice$Presenter$PreferredDeviceDisconnectSubscriber(NewDevice$Presenter presenter) {
        this.presenter = presenter;
    }

    public void onCompleted() {
        this.unsubscribe();
    }

    public void onError(Throwable throwable) {
        this.unsubscribe();
    }

    public void onNext(DeviceConnectionState state) {
        this.unsubscribe();
    }
}
