/*
 * Supplies Notifier by resolving VuseDeviceApi in attach and passing it to provideNotifier in get;
 * getDependencies reports that single dependency.
 */
package com.solroro.vuse.service;

import com.solroro.vuse.domain.notification.Notifier;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideNotifierProvidesAdapter extends ProvidesBinding<Notifier> implements Provider<Notifier> {
  private Binding<VuseDeviceApi> deviceApi;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideNotifierProvidesAdapter(ServiceModule module) {
    // The last two arguments, the module class and the method name, identify this binding when the
    // graph describes it, for example in error messages.
    super("com.solroro.vuse.domain.notification.Notifier", true, "com.solroro.vuse.service.ServiceModule", "provideNotifier");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    deviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public Notifier get() {
    // Reading deviceApi may first build INormandy and BluetoothManager, the inputs of
    // provideVuseDeviceApi.
    return module.provideNotifier(deviceApi.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(deviceApi);
  }
}
