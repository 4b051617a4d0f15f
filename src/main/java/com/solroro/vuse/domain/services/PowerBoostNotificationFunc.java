/*
 * Second step of getDeviceData: enables power-boost level notifications when the device offers
 * that characteristic. Otherwise it emits false, so the chain still reaches the full update.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.vuseapi.device.VuseSoloProtocol;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class PowerBoostNotificationFunc implements Func1<Boolean, Observable<Boolean>> {

  final ConnectionService service;

  final String address;

  PowerBoostNotificationFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable<Boolean> call(Boolean flavorNotificationsEnabled) {
    Observable<Boolean> obsv;
    if (service.mDeviceApi.hasCharacteristic(address, VuseSoloProtocol.SERVICE_VUSE_DEVICE_UUID,
        VuseSoloProtocol.CHARACTERISTIC_POWER_BOOST_LEVEL_STATE_UUID)) {
      Timber.tag(ConnectionService.TAG).d("getDeviceData - enablePowerBoostLevelNotifications()");
      // Only the first enable result is taken, so a notification stream that keeps emitting does
      // not run the later steps again.
      obsv = service.mDeviceApi.enablePowerBoostLevelNotifications(address).take(1);
    } else {
      Timber.tag(ConnectionService.TAG).w("getDeviceData - device does not have power level");
      obsv = Observable.just(false);
    }
    return obsv;
  }
}
