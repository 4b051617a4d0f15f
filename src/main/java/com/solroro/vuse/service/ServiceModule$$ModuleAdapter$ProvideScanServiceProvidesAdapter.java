/*
 * Supplies ScanService by resolving VuseDeviceApi in attach and passing it to provideScanService
 * in get; getDependencies reports that binding so the graph can check it.
 */
package com.solroro.vuse.service;

import com.solroro.vuse.domain.services.ScanService;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideScanServiceProvidesAdapter extends ProvidesBinding<ScanService> implements Provider<ScanService> {
  /**
   * Set by attach; get and getDependencies assume attach has already run.
   */
  private Binding<VuseDeviceApi> deviceApi;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideScanServiceProvidesAdapter(ServiceModule module) {
    // With the singleton flag true, every request for ScanService receives the instance built on
    // the first get.
    super("com.solroro.vuse.domain.services.ScanService", true, "com.solroro.vuse.service.ServiceModule", "provideScanService");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    deviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public ScanService get() {
    // Resolving deviceApi here may in turn build INormandy and BluetoothManager.
    return module.provideScanService(deviceApi.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(deviceApi);
  }
}
