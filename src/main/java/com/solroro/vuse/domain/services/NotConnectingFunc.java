/*
 * Filter in getConnectionObservable that drops CONNECTING states, so ReconnectStateFunc sees only
 * outcomes: CONNECTED, which it accepts, or anything else, which fails.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.functions.Func1;

class NotConnectingFunc implements Func1<DeviceConnectionState, Boolean> {

  final ConnectionService service;

  NotConnectingFunc(ConnectionService service) {
    this.service = service;
  }

  @Override public Boolean call(DeviceConnectionState deviceConnectionState) {
    return deviceConnectionState != DeviceConnectionState.CONNECTING;
  }
}
