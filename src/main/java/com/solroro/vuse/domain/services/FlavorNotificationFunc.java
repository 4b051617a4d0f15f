/*
 * First step of getDeviceData once device-state notifications are on: enables flavor notifications
 * when the device offers the flavor characteristic.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.vuseapi.device.VuseSoloProtocol;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class FlavorNotificationFunc implements Func1<Boolean, Observable<Boolean>> {

  final ConnectionService service;

  final String address;

  FlavorNotificationFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable<Boolean> call(Boolean deviceStateNotificationsEnabled) {
    Observable<Boolean> obsv;
    if (service.mDeviceApi.hasCharacteristic(address, VuseSoloProtocol.SERVICE_VUSE_DEVICE_UUID,
        VuseSoloProtocol.CHARACTERISTIC_FLAVOR_STRING_UUID)) {
      Timber.tag(ConnectionService.TAG).d("getDeviceData - enableFlavorNotifications()");
      // take(1) keeps only the first result, so the chain moves on instead of waiting for the
      // stream to end.
      obsv = service.mDeviceApi.enableFlavorNotifications(address).take(1);
    } else {
      Timber.tag(ConnectionService.TAG).w("getDeviceData - device does not have flavor()");
      // A device without the characteristic still continues the chain, with false in place of the
      // enable result; the next step ignores the value.
      obsv = Observable.just(false);
    }
    return obsv;
  }
}
