/*
 * Step of startReconnection that acts on the first state other than CONNECTING: CONNECTED starts
 * getDeviceData, and any other state fails the chain.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.services.ConnectionService.ConnectionData;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class ReconnectStateFunc implements Func1<DeviceConnectionState, Observable<ConnectionData>> {

  final ConnectionService service;

  final String address;

  ReconnectStateFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable<ConnectionData> call(DeviceConnectionState state) {
    Timber.tag(ConnectionService.TAG)
        .d("startReconnection - getDeviceData " + address + " state " + state);
    // On failure, handleConnectionError resets the guard and publishes UNDEFINED before returning
    // the error; for example, DISCONNECTED yields "Couldn't connect to device" followed by the
    // address.
    return state == DeviceConnectionState.CONNECTED ? service.getDeviceData(address)
        : service.handleConnectionError(new Throwable("Couldn't connect to device " + address),
            address);
  }
}
