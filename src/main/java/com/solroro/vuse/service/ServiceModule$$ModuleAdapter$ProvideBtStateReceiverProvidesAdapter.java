/*
 * Supplies the graph's BluetoothStateReceiver: attach resolves the BluetoothManager binding, get
 * passes its value to ServiceModule.provideBtStateReceiver, and getDependencies reports that one
 * dependency so the graph can check it is bound.
 */
package com.solroro.vuse.service;

import android.bluetooth.BluetoothManager;

import com.solroro.vuse.vuseapi.BluetoothStateReceiver;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideBtStateReceiverProvidesAdapter extends ProvidesBinding<BluetoothStateReceiver> implements Provider<BluetoothStateReceiver> {
  private Binding<BluetoothManager> bluetoothManager;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideBtStateReceiverProvidesAdapter(ServiceModule module) {
    // The key string must equal the one this adapter is registered under in
    // ServiceModule$$ModuleAdapter, and the true flag makes the graph keep one receiver instead of
    // building one per request.
    super("com.solroro.vuse.vuseapi.BluetoothStateReceiver", true, "com.solroro.vuse.service.ServiceModule", "provideBtStateReceiver");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    bluetoothManager = (Binding<BluetoothManager>) linker.requestBinding("android.bluetooth.BluetoothManager", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public BluetoothStateReceiver get() {
    return module.provideBtStateReceiver(bluetoothManager.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(bluetoothManager);
  }
}
