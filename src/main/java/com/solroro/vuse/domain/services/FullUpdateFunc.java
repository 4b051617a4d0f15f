/*
 * Third step of getDeviceData: asks the device for a full update. Each emission drives the
 * device-state read, and the take(1) at the end of getDeviceData limits the result.
 */
package com.solroro.vuse.domain.services;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class FullUpdateFunc implements Func1<Boolean, Observable<Boolean>> {

  final ConnectionService service;

  final String address;

  FullUpdateFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable<Boolean> call(Boolean powerBoostNotificationsEnabled) {
    Timber.tag(ConnectionService.TAG).d("getDeviceData - triggerFullUpdate()");
    return service.mDeviceApi.triggerFullUpdate(address);
  }
}
