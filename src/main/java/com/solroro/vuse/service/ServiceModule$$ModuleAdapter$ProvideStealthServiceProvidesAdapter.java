/*
 * Supplies StealthModeService: attach resolves VuseRepository and VuseDeviceApi, get passes them
 * to provideStealthService, and getDependencies reports both. It mirrors the lock service adapter,
 * with the same dependency pair in the same order.
 */
package com.solroro.vuse.service;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.StealthModeService;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideStealthServiceProvidesAdapter extends ProvidesBinding<StealthModeService> implements Provider<StealthModeService> {
  private Binding<VuseRepository> repository;
  private Binding<VuseDeviceApi> deviceApi;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideStealthServiceProvidesAdapter(ServiceModule module) {
    super("com.solroro.vuse.domain.services.StealthModeService", true, "com.solroro.vuse.service.ServiceModule", "provideStealthService");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // attach only requests the bindings; the objects themselves are created later, when get reads
    // them.
    repository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", ServiceModule.class, getClass().getClassLoader());
    deviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public StealthModeService get() {
    // The order is (repository, api), matching provideStealthService, which passes them to
    // StealthModeServiceImpl in the same order.
    return module.provideStealthService(repository.get(), deviceApi.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(repository);
    bindings.add(deviceApi);
  }
}
