/*
 * Supplies VuseDeviceApi, which nine other bindings in ServiceModule take as a dependency. attach
 * resolves INormandy and BluetoothManager, get passes both to provideVuseDeviceApi, and
 * getDependencies reports both so graph checks see them.
 */
package com.solroro.vuse.service;

import android.bluetooth.BluetoothManager;

import com.solroro.android.normandy.INormandy;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideVuseDeviceApiProvidesAdapter extends ProvidesBinding<VuseDeviceApi> implements Provider<VuseDeviceApi> {
  private Binding<INormandy> normandy;
  private Binding<BluetoothManager> bluetoothManager;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideVuseDeviceApiProvidesAdapter(ServiceModule module) {
    // The singleton flag keeps a single api object, so all nine dependent bindings work through
    // the same one.
    super("com.solroro.vuse.vuseapi.VuseDeviceApi", true, "com.solroro.vuse.service.ServiceModule", "provideVuseDeviceApi");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    normandy = (Binding<INormandy>) linker.requestBinding("com.solroro.android.normandy.INormandy", ServiceModule.class, getClass().getClassLoader());
    bluetoothManager = (Binding<BluetoothManager>) linker.requestBinding("android.bluetooth.BluetoothManager", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public VuseDeviceApi get() {
    // Reading bluetoothManager calls providesBluetoothManager, which fetches the system Bluetooth
    // service from the application.
    return module.provideVuseDeviceApi(normandy.get(), bluetoothManager.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(normandy);
    bindings.add(bluetoothManager);
  }
}
