/*
 * Used by reconnect() once the old preferred device reports DISCONNECTED: starts the
 * connect-and-read sequence for the new address, whose result replaces the disconnect stream.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class ReconnectAfterDisconnectFunc implements Func1<DeviceConnectionState, Observable<DeviceConnectionState>> {

  final ConnectionService service;

  final String address;

  ReconnectAfterDisconnectFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable call(DeviceConnectionState state) {
    Timber.tag(ConnectionService.TAG).d("reconnect - disconnected");
    return service.startReconnection(address);
  }
}
