/*
 * Watches one reconnect attempt and unsubscribes at its first signal, whether that is a state, an
 * error or completion, without using the value.
 */
package com.solroro.vuse.core;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Subscriber;

class Main$Presenter$ReconnectSubscriber extends Subscriber<DeviceConnectionState> {
  final Main$Presenter presenter;

  Main$Presenter$ReconnectSubscriber(Main$Presenter presenter) {
      this.presenter = presenter;
  }

  @Override
  public void onCompleted() {
      unsubscribe();
  }

  @Override
  public void onError(Throwable e) {
      unsubscribe();
  }

  @Override
  public void onNext(DeviceConnectionState deviceConnectionState) {
      unsubscribe();
  }
}
