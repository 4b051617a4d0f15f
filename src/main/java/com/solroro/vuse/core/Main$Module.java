/*
 * Supplies the activity-level objects for the Main scope. The director and the callbacks both come
 * from the injected presenter, and the context is the activity passed to the constructor.
 */
package com.solroro.vuse.core;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.solroro.vuse.ui.dialogs.BluetoothStateDialogController;
import com.solroro.vuse.ui.dialogs.BluetoothStateDialogFactory;
import com.solroro.vuse.ui.util.ViewPagerStateHolder;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver;
import com.solroro.vuse.wiring.Director;

import javax.inject.Singleton;

public class Main$Module {
  final Main main;
  private final MainActivity activity;

  Main$Module(Main main, MainActivity activity) {
      this.main = main;
      this.activity = activity;
  }

  @Singleton
  Director provideDirector(Main$Presenter presenter) {
      return presenter.getDirector();
  }

  @Singleton
  Context provideContext() {
      return this.activity;
  }

  @Singleton
  Main$Callbacks provideCallbacks(Main$Presenter presenter) {
      // The presenter implements Main$Callbacks, so a request for callbacks gets that same
      // presenter instance.
      return presenter;
  }

  BluetoothStateDialogController provideDialogController(Director director, BluetoothStateReceiver receiver, BluetoothManager manager) {
      // Each call produces a new dialog whose FAQ button navigates through the given director.
      return new BluetoothStateDialogController(BluetoothStateDialogFactory.produce(this.activity, new Main$Module$BluetoothFaqClickListener(this, director)), receiver, manager);
  }

  @Singleton
  public ViewPagerStateHolder provideViewPagerStateHolder() {
      return new ViewPagerStateHolder();
  }
}
