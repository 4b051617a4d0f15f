/*
 * Supplies DeviceStateChangedReceiver through the module method providePushReceiver. attach
 * resolves VuseDeviceApi and VuseRepository, get passes them in that order to providePushReceiver,
 * and getDependencies reports both.
 */
package com.solroro.vuse.service;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.DeviceStateChangedReceiver;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvidePushReceiverProvidesAdapter extends ProvidesBinding<DeviceStateChangedReceiver> implements Provider<DeviceStateChangedReceiver> {
  private Binding<VuseDeviceApi> deviceApi;
  private Binding<VuseRepository> repository;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvidePushReceiverProvidesAdapter(ServiceModule module) {
    // The key is the receiver's type name, unrelated to the method name given last; the key is
    // what must match the entry in ServiceModule$$ModuleAdapter.
    super("com.solroro.vuse.domain.services.DeviceStateChangedReceiver", true, "com.solroro.vuse.service.ServiceModule", "providePushReceiver");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    deviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", ServiceModule.class, getClass().getClassLoader());
    repository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public DeviceStateChangedReceiver get() {
    // Both dependencies are shared singletons that the flavor, lock and stealth bindings also use.
    return module.providePushReceiver(deviceApi.get(), repository.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(deviceApi);
    bindings.add(repository);
  }
}
