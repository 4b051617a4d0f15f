package com.solroro.vuse.ui.screens.newdevice;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<NewDeviceModel>} implementation which satisfies
 * Dagger's infrastructure requirements including: </p>
 * <ul>
 * <li>Injecting the Dagger {@code Binding<>} delegate's dependencies.
 * <li>Delegate all Provider methods to the Dagger delegate.
 * </ul>
 */
public final class NewDevice$Module$$ModuleAdapter$ProvideModelProvidesAdapter extends ProvidesBinding<NewDeviceModel> implements Provider<NewDeviceModel> {
  private final NewDevice$Module module;
  public NewDevice$Module$$ModuleAdapter$ProvideModelProvidesAdapter(NewDevice$Module module) {
    // provideModel takes no arguments, so this adapter needs no attach and reports no
    // dependencies.
    super("com.solroro.vuse.ui.screens.newdevice.NewDeviceModel", true, "com.solroro.vuse.ui.screens.newdevice.NewDevice.Module", "provideModel");
    this.module = module;
    setLibrary(true);
  }
  @Override public NewDeviceModel get() {
    return module.provideModel();
  }
}
