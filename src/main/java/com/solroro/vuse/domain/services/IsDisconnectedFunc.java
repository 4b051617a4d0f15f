/*
 * Filter used by reconnect() when switching devices: only DISCONNECTED from the old device passes,
 * and the following take(1) then starts connecting the new one.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.functions.Func1;

class IsDisconnectedFunc implements Func1<DeviceConnectionState, Boolean> {

  final ConnectionService service;

  IsDisconnectedFunc(ConnectionService service) {
    this.service = service;
  }

  @Override public Boolean call(DeviceConnectionState deviceConnectionState) {
    return deviceConnectionState == DeviceConnectionState.DISCONNECTED;
  }
}
