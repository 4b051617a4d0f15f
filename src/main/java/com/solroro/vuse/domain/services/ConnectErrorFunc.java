/*
 * Error handler at the end of connect(): any failure, including the ten-second timeout, goes to
 * handleConnectionError, which resets the state and re-emits the error.
 */
package com.solroro.vuse.domain.services;

import rx.Observable;
import rx.functions.Func1;

class ConnectErrorFunc implements Func1<Throwable, Observable> {

  final ConnectionService service;

  final String address;

  ConnectErrorFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable call(Throwable throwable) {
    return service.handleConnectionError(throwable, address);
  }
}
