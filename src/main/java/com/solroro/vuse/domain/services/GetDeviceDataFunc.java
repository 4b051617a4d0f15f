/*
 * Step of connect() after bonding: ignores the bond result's value and starts the full
 * getDeviceData read for the address, emitting its ConnectionData.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.services.ConnectionService.ConnectionData;

import rx.Observable;
import rx.functions.Func1;

class GetDeviceDataFunc implements Func1<Boolean, Observable<ConnectionData>> {

  final ConnectionService service;

  final String address;

  GetDeviceDataFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable<ConnectionData> call(Boolean bonded) {
    return service.getDeviceData(address);
  }
}
