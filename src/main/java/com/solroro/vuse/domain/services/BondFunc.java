/*
 * Step of connect() that runs once the link reports CONNECTED and makes sure the device is bonded
 * before its data is read.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Observable;
import rx.functions.Func1;

class BondFunc implements Func1<DeviceConnectionState, Observable<Boolean>> {

  final ConnectionService service;

  final String address;

  BondFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable<Boolean> call(DeviceConnectionState deviceConnectionState) {
    // The incoming state is not used; an already bonded device skips bond() and emits true at
    // once.
    return service.mDeviceApi.isBonded(address) ? Observable.just(true)
        : service.mDeviceApi.bond(address);
  }
}
