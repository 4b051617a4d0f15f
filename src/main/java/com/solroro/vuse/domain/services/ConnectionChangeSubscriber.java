/*
 * Receives connection changes from the device api on a new thread and forwards those of the
 * preferred device to the service's event bus. Changes for other addresses, or for addresses
 * missing from the repository, are dropped. A CONNECTED change of a paired device starts a data
 * re-read instead of being forwarded.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.services.ConnectionService.ConnectionChangeEvent;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.model.Event$ConnectionChange;

import rx.Subscriber;

import timber.log.Timber;

class ConnectionChangeSubscriber extends Subscriber<Event$ConnectionChange> {

    final ConnectionService service;

    ConnectionChangeSubscriber(ConnectionService service) {
        super();
        this.service = service;
    }

    @Override
    public void onCompleted() {
        Timber.tag(ConnectionService.TAG).d("ConnectionChange onCompleted()");
    }

    @Override
    public void onError(Throwable throwable) {
        Timber.tag(ConnectionService.TAG).d("ConnectionChange onError()");
    }

    @Override
    public void onNext(Event$ConnectionChange connectionChange) {
        Timber.tag(ConnectionService.TAG)
                .d("ConnectionChange state: " + connectionChange.state + " address: "
                        + connectionChange.deviceAddress);
        // The preferred device must be set, because its address is compared below.
        VuseDevice preferredDevice = service.mPreferredDeviceService.getPreferredDevice();
        VuseDevice deviceWithChange = service.mVuseRepository.get(connectionChange.deviceAddress);
        if (deviceWithChange != null && preferredDevice.getAddress().equals(deviceWithChange.getAddress())) {
            // A paired device that comes back on its own gets its data re-read. DeviceTypeFunc
            // publishes CONNECTED once that finishes, so CONNECTING is sent for now.
            if (connectionChange.state == DeviceConnectionState.CONNECTED
                    && deviceWithChange.isPaired()) {
                service.handleAutoReconnection(connectionChange.deviceAddress);
                service.mEventBus.onNext(new ConnectionChangeEvent(connectionChange.deviceAddress,
                        DeviceConnectionState.CONNECTING));
            } else if (connectionChange.state != DeviceConnectionState.CONNECTED) {
                service.mEventBus.onNext(new ConnectionChangeEvent(connectionChange.deviceAddress,
                        connectionChange.state));
            }
        }
    }
}
