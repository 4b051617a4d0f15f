/*
 * Disconnects each address that the repository's device-removed stream emits, and hands the result
 * to DisconnectSubscriber.
 */
package com.solroro.vuse.domain.services;

import rx.functions.Action1;

class DeviceRemovedAction implements Action1<String> {

  final ConnectionService service;

  DeviceRemovedAction(ConnectionService service) {
    this.service = service;
  }

  @Override public void call(String address) {
    service.disconnect(address).subscribe(new DisconnectSubscriber(this));
  }
}
