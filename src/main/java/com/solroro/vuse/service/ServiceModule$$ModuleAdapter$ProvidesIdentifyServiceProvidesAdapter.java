/*
 * Supplies VuseIdentifyService: attach resolves VuseDeviceApi into the client field, get calls
 * providesIdentifyService with it, and getDependencies reports it.
 */
package com.solroro.vuse.service;

import com.solroro.vuse.domain.services.VuseIdentifyService;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvidesIdentifyServiceProvidesAdapter extends ProvidesBinding<VuseIdentifyService> implements Provider<VuseIdentifyService> {
  /**
   * Named client, but bound to the VuseDeviceApi key, the same singleton that the scan, lock and
   * other device bindings use.
   */
  private Binding<VuseDeviceApi> client;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvidesIdentifyServiceProvidesAdapter(ServiceModule module) {
    // True marks a singleton; setLibrary(true) below keeps graph validation from failing if
    // nothing requests this key.
    super("com.solroro.vuse.domain.services.VuseIdentifyService", true, "com.solroro.vuse.service.ServiceModule", "providesIdentifyService");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    client = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public VuseIdentifyService get() {
    return module.providesIdentifyService(client.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(client);
  }
}
