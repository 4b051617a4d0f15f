/*
 * Error handler for the disconnect-then-reconnect path of reconnect(): errors and the timeout are
 * reported against the new address through handleConnectionError, which re-emits them.
 */
package com.solroro.vuse.domain.services;

import rx.Observable;
import rx.functions.Func1;

class ReconnectDisconnectErrorFunc implements Func1<Throwable, Observable> {

  final ConnectionService service;

  final String address;

  ReconnectDisconnectErrorFunc(ConnectionService service, String address) {
    this.service = service;
    this.address = address;
  }

  @Override public Observable call(Throwable throwable) {
    return service.handleConnectionError(throwable, address);
  }
}
