/*
 * Error handler for disconnect(): a failure or the ten-second timeout marks the device UNDEFINED
 * through handleConnectionError, which re-emits the error.
 */
package com.solroro.vuse.domain.services;

import rx.Observable;
import rx.functions.Func1;

class DisconnectErrorFunc implements Func1<Throwable, Observable> {

  final ConnectionService service;

  final String address;

  DisconnectErrorFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable call(Throwable throwable) {
    return service.handleConnectionError(throwable, address);
  }
}
