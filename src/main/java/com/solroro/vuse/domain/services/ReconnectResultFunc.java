/*
 * Last step of startReconnection: turns the ConnectionData read from the device into its
 * connection state, and marks the device paired when that state is CONNECTED.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.services.ConnectionService.ConnectionData;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class ReconnectResultFunc implements Func1<ConnectionData, Observable<DeviceConnectionState>> {

  final ConnectionService service;

  final String address;

  ReconnectResultFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable<DeviceConnectionState> call(ConnectionData data) {
    Timber.tag(ConnectionService.TAG)
        .d("startReconnection - return connection state " + address + " connection status: "
            + data.connectionState);
    // FlavorFunc sets CONNECTED whenever the read chain gets that far. This turns the pair status
    // that reconnect() set to false back to true.
    if (data.connectionState == DeviceConnectionState.CONNECTED) {
      service.mVuseRepository.updatePairStatus(address, true);
    }
    return Observable.just(data.connectionState);
  }
}
