/*
 * Error handler for a direct reconnect(): on failure or timeout, handleConnectionError clears the
 * guard, marks the device UNDEFINED and re-emits the error.
 */
package com.solroro.vuse.domain.services;

import rx.Observable;
import rx.functions.Func1;

class ReconnectErrorFunc implements Func1<Throwable, Observable> {

  final ConnectionService service;

  final String address;

  ReconnectErrorFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable call(Throwable throwable) {
    return service.handleConnectionError(throwable, address);
  }
}
