/*
 * Creates the FullUpdateService binding from three dependencies: PreferredDeviceService,
 * VuseDeviceApi and PuffDataRepository. attach fetches each binding from the linker by its key,
 * get reads them and calls provideFullUpdateService, and getDependencies adds all three to the set
 * the graph uses to validate the binding.
 */
package com.solroro.vuse.service;

import com.solroro.vuse.domain.data.PuffDataRepository;
import com.solroro.vuse.domain.services.FullUpdateService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideFullUpdateServiceProvidesAdapter extends ProvidesBinding<FullUpdateService> implements Provider<FullUpdateService> {
  private Binding<PreferredDeviceService> deviceService;
  private Binding<VuseDeviceApi> api;
  /**
   * Holds the PuffDataRepository binding despite the generic field name; the graph's
   * VuseRepository is not requested here.
   */
  private Binding<PuffDataRepository> repository;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideFullUpdateServiceProvidesAdapter(ServiceModule module) {
    super("com.solroro.vuse.domain.services.FullUpdateService", true, "com.solroro.vuse.service.ServiceModule", "provideFullUpdateService");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    deviceService = (Binding<PreferredDeviceService>) linker.requestBinding("com.solroro.vuse.domain.services.PreferredDeviceService", ServiceModule.class, getClass().getClassLoader());
    api = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", ServiceModule.class, getClass().getClassLoader());
    repository = (Binding<PuffDataRepository>) linker.requestBinding("com.solroro.vuse.domain.data.PuffDataRepository", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public FullUpdateService get() {
    // If a dependency is a singleton not yet created, reading it here creates it first, so this
    // get can build PreferredDeviceService, and through it VuseRepository, in a chain.
    return module.provideFullUpdateService(deviceService.get(), api.get(), repository.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(deviceService);
    bindings.add(api);
    bindings.add(repository);
  }
}
