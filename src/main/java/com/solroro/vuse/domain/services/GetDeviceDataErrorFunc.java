/*
 * Error handler at the end of getDeviceData: logs a failure from any step, then
 * handleConnectionError clears the reconnection guard, marks the device UNDEFINED and re-emits the
 * error.
 */
package com.solroro.vuse.domain.services;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class GetDeviceDataErrorFunc implements Func1<Throwable, Observable> {

  final ConnectionService service;

  final String address;

  GetDeviceDataErrorFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable call(Throwable throwable) {
    Timber.tag(ConnectionService.TAG).d("getDeviceData - doOnError - ", throwable);
    return service.handleConnectionError(throwable, address);
  }
}
