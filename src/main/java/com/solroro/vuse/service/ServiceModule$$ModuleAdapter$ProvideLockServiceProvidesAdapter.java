/*
 * Supplies LockService: attach resolves VuseRepository and VuseDeviceApi, get passes them to
 * provideLockService, and getDependencies reports both so the graph can verify they exist before
 * use.
 */
package com.solroro.vuse.service;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.LockService;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideLockServiceProvidesAdapter extends ProvidesBinding<LockService> implements Provider<LockService> {
  private Binding<VuseRepository> repository;
  private Binding<VuseDeviceApi> deviceApi;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideLockServiceProvidesAdapter(ServiceModule module) {
    super("com.solroro.vuse.domain.services.LockService", true, "com.solroro.vuse.service.ServiceModule", "provideLockService");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // Both fields stay null until attach runs.
    repository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", ServiceModule.class, getClass().getClassLoader());
    deviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public LockService get() {
    // The adapter follows the module method's order (repository, api); provideLockService then
    // swaps them for the LockServiceImpl constructor, so any reordering here must match the method
    // signature, not the constructor.
    return module.provideLockService(repository.get(), deviceApi.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(repository);
    bindings.add(deviceApi);
  }
}
