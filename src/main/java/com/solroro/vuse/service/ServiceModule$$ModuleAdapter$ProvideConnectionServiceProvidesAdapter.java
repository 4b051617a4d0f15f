/*
 * Builds the ConnectionService binding for ServiceModule. attach looks up four bindings by key:
 * device api, preferred device service, VuseRepository and PuffDataRepository. get reads each of
 * them and hands them to provideConnectionService in the order of its parameters. getDependencies
 * reports the same four so the graph can check they are all bound. attach has to run before either
 * of the other two, because until then the fields are null.
 */
package com.solroro.vuse.service;

import com.solroro.vuse.domain.data.PuffDataRepository;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideConnectionServiceProvidesAdapter extends ProvidesBinding<ConnectionService> implements Provider<ConnectionService> {
  private Binding<VuseDeviceApi> deviceApi;
  private Binding<PreferredDeviceService> deviceService;
  private Binding<VuseRepository> repository;
  private Binding<PuffDataRepository> puffDataRepository;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideConnectionServiceProvidesAdapter(ServiceModule module) {
    super("com.solroro.vuse.domain.services.ConnectionService", true, "com.solroro.vuse.service.ServiceModule", "provideConnectionService");
    this.module = module;
    setLibrary(true);
  }

  /**
   * Each key string must match a key contributed to the graph; ServiceModule itself provides all
   * four, so this module resolves them without help from others.
   */
  @Override public void attach(Linker linker) {
    deviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", ServiceModule.class, getClass().getClassLoader());
    deviceService = (Binding<PreferredDeviceService>) linker.requestBinding("com.solroro.vuse.domain.services.PreferredDeviceService", ServiceModule.class, getClass().getClassLoader());
    repository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", ServiceModule.class, getClass().getClassLoader());
    puffDataRepository = (Binding<PuffDataRepository>) linker.requestBinding("com.solroro.vuse.domain.data.PuffDataRepository", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public ConnectionService get() {
    // Reading a dependency that has not been created yet builds it first, so this one call can set
    // off a chain through the device api, INormandy, BluetoothManager and both repositories.
    return module.provideConnectionService(deviceApi.get(), deviceService.get(), repository.get(), puffDataRepository.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(deviceApi);
    bindings.add(deviceService);
    bindings.add(repository);
    bindings.add(puffDataRepository);
  }
}
