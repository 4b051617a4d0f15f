/*
 * Last step of getDeviceData: stores the device type, clears the reconnection guard, and marks the
 * device CONNECTED in the repository and on the event bus.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.services.ConnectionService.ConnectionChangeEvent;
import com.solroro.vuse.domain.services.ConnectionService.ConnectionData;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class DeviceTypeFunc implements Func1<String, Observable<ConnectionData>> {

  final ConnectionService service;

  final ConnectionData data;

  final String address;

  DeviceTypeFunc(ConnectionService service, ConnectionData data, String address) {
    this.service = service;
    this.data = data;
    this.address = address;
  }

  /**
   * The value is the device type read, or the literal "NULL", and it is stored as it is.
   */
  @Override public Observable<ConnectionData> call(String deviceType) {
    Timber.tag(ConnectionService.TAG).d("deviceName - " + deviceType + " - Device Connection Finished!");
    data.deviceType = deviceType;
    service.mVuseDeviceType = deviceType;
    // Clearing mConnecting here lets the next reconnect() run. On failure, handleConnectionError
    // clears it instead.
    service.mConnecting.set(false);
    service.mVuseRepository.updateConnectState(address, DeviceConnectionState.CONNECTED);
    service.mEventBus.onNext(new ConnectionChangeEvent(address, DeviceConnectionState.CONNECTED));
    // The shared ConnectionData now holds every field collected along the chain, and it is emitted
    // once.
    return Observable.just(data);
  }
}
