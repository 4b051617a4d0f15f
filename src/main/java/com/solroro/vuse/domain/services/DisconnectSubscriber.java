/*
 * Ends the disconnect subscription started by DeviceRemovedAction on its first event of any kind,
 * whether a state, completion or error, and reports nothing.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Subscriber;

class DisconnectSubscriber extends Subscriber<DeviceConnectionState> {

  final DeviceRemovedAction parent;

  DisconnectSubscriber(DeviceRemovedAction parent) {
    super();
    this.parent = parent;
  }

  @Override public void onCompleted() {
    unsubscribe();
  }

  @Override public void onError(Throwable throwable) {
    unsubscribe();
  }

  @Override public void onNext(DeviceConnectionState deviceConnectionState) {
    unsubscribe();
  }
}
