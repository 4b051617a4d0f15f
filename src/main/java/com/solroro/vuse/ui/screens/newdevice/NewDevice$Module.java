/*
 * Dagger module for the NewDevice scope: the singleton presenter also serves as the Callbacks, the
 * Director is taken from that presenter, and a fresh NewDeviceModel is built here.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.wiring.Director;

import javax.inject.Singleton;

public class NewDevice$Module {

  final NewDevice screen;

  public NewDevice$Module(NewDevice screen) {
    this.screen = screen;
  }

  @Singleton
  public NewDevice$Callbacks provideCallbacks(NewDevice$Presenter presenter) {
    return presenter;
  }

  @Singleton
  public Director provideDirector(NewDevice$Presenter presenter) {
    return presenter.getDirector();
  }

  @Singleton
  public NewDeviceModel provideModel() {
    return new NewDeviceModel();
  }
}
