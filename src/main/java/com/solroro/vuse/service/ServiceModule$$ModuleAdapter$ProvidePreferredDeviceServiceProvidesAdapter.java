/*
 * Supplies PreferredDeviceService from VuseRepository: attach resolves the repository binding, get
 * calls providePreferredDeviceService with it, and getDependencies reports it. ConnectionService
 * and FullUpdateService both request this key, and the singleton flag means they receive the same
 * object.
 */
package com.solroro.vuse.service;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.PreferredDeviceService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvidePreferredDeviceServiceProvidesAdapter extends ProvidesBinding<PreferredDeviceService> implements Provider<PreferredDeviceService> {
  /**
   * Bound in attach; null before that.
   */
  private Binding<VuseRepository> repository;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvidePreferredDeviceServiceProvidesAdapter(ServiceModule module) {
    super("com.solroro.vuse.domain.services.PreferredDeviceService", true, "com.solroro.vuse.service.ServiceModule", "providePreferredDeviceService");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    repository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public PreferredDeviceService get() {
    // Reading the repository can call provideRepository, which asks the content resolver for the
    // in-process provider.
    return module.providePreferredDeviceService(repository.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(repository);
  }
}
