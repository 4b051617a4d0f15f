/*
 * Supplies FlavorStringChangedReceiver: attach resolves the VuseDeviceApi and VuseRepository
 * bindings, and get passes their current values to provideFlavorReceiver, which builds a new
 * receiver each time it is called. getDependencies lists both bindings so graph validation sees
 * them.
 */
package com.solroro.vuse.service;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.FlavorStringChangedReceiver;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binds FlavorStringChangedReceiver to provideFlavorReceiver. The method name is also
 * used in the constructor string and must stay identical to the method in ServiceModule.
 */
public final class ServiceModule$$ModuleAdapter$ProvideFlavorReceiverProvidesAdapter extends ProvidesBinding<FlavorStringChangedReceiver> implements Provider<FlavorStringChangedReceiver> {
  private Binding<VuseDeviceApi> deviceApi;
  private Binding<VuseRepository> repository;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideFlavorReceiverProvidesAdapter(ServiceModule module) {
    // True marks the binding as a singleton, so the graph keeps the first receiver get returns;
    // setLibrary(true) below lets the binding go unused without failing a full-graph check.
    super("com.solroro.vuse.domain.services.FlavorStringChangedReceiver", true, "com.solroro.vuse.service.ServiceModule", "provideFlavorReceiver");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    deviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", ServiceModule.class, getClass().getClassLoader());
    repository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public FlavorStringChangedReceiver get() {
    return module.provideFlavorReceiver(deviceApi.get(), repository.get());
  }

  /**
   * injectionBindings stays untouched because the receiver is built by the module method, not by
   * field injection.
   */
  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(deviceApi);
    bindings.add(repository);
  }
}
