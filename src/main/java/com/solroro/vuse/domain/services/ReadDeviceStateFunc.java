/*
 * Fourth step of getDeviceData: after the full update is triggered, reads the device state and
 * passes it to ReadStatusFunc.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.vuseapi.model.DeviceState;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class ReadDeviceStateFunc implements Func1<Boolean, Observable<DeviceState>> {

  final ConnectionService service;

  final String address;

  ReadDeviceStateFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable<DeviceState> call(Boolean fullUpdateTriggered) {
    Timber.tag(ConnectionService.TAG).d("getDeviceData - readDeviceState()");
    // take(1) ends the read after one state so that concatMap can move on to the next step.
    return service.mDeviceApi.readDeviceState(address).take(1);
  }
}
