package com.solroro.vuse.ui.screens.maincontent;

import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.ConnectionService.ConnectionChangeEvent;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Whether the preferred device is connected: once at subscription, then at each of its connection
 * changes. The main content's presenters follow the device through it. It emits on the main
 * thread, so a view hears of it only after it is attached.
 */
public final class PreferredDeviceConnection {
    private PreferredDeviceConnection() {
    }

    public static Observable<Boolean> of(final PreferredDeviceService preferredDeviceService,
                                         final ConnectionService connectionService) {
        return connectionService.getConnectionEventStream()
                .map(event -> ((ConnectionChangeEvent) event).address)
                .startWith(preferredDeviceService.getPreferredDevice().getAddress())
                .filter(address -> address.equals(preferredDeviceService.getPreferredDevice().getAddress()))
                .map(address -> connectionService.getConnectionState((String) address) == DeviceConnectionState.CONNECTED)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
