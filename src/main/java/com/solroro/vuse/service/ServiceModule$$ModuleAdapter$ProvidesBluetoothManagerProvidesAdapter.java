/*
 * Supplies the platform BluetoothManager: attach resolves Application, get passes it to
 * providesBluetoothManager, and getDependencies reports it.
 */
package com.solroro.vuse.service;

import android.app.Application;
import android.bluetooth.BluetoothManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvidesBluetoothManagerProvidesAdapter extends ProvidesBinding<BluetoothManager> implements Provider<BluetoothManager> {
  private Binding<Application> context;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvidesBluetoothManagerProvidesAdapter(ServiceModule module) {
    // The key is the platform class name itself, and both the device api and
    // BluetoothStateReceiver adapters request it under that exact string.
    super("android.bluetooth.BluetoothManager", true, "com.solroro.vuse.service.ServiceModule", "providesBluetoothManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Application>) linker.requestBinding("android.app.Application", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public BluetoothManager get() {
    // The cast in the module method passes a null unchanged if the system returns no Bluetooth
    // service, so this get can return null.
    return module.providesBluetoothManager(context.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(context);
  }
}
