/*
 * Logs every connection change from the connection service. When the current screen allows the
 * snackbar, it also shows the new state on MainView.
 */
package com.solroro.vuse.core;

import com.solroro.vuse.domain.services.ConnectionService.ConnectionChangeEvent;

import rx.Subscriber;

import timber.log.Timber;

class Main$Presenter$ConnectionEventSubscriber extends Subscriber<ConnectionChangeEvent> {
  final Main$Presenter presenter;

  Main$Presenter$ConnectionEventSubscriber(Main$Presenter presenter) {
      this.presenter = presenter;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onNext(ConnectionChangeEvent connectionChangeEvent) {
      Timber.tag(Main.TAG).d("New connection event for " + connectionChangeEvent.address + " newState: " + connectionChangeEvent.state);
      // The log line above runs for every event, even on screens where the snackbar stays hidden.
      if (this.presenter.shouldShowSnack()) {
          ((MainView) this.presenter.getView()).showSnackbar(connectionChangeEvent.state);
      }
  }
}
