/*
 * Filter in connect() that passes only CONNECTED states, so bonding starts only once the link is
 * up.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.functions.Func1;

class ConnectedFunc implements Func1<DeviceConnectionState, Boolean> {

  final ConnectionService service;

  ConnectedFunc(ConnectionService service) {
    this.service = service;
  }

  @Override public Boolean call(DeviceConnectionState deviceConnectionState) {
    return deviceConnectionState == DeviceConnectionState.CONNECTED;
  }
}
