/*
 * Supplies VuseRepository: attach resolves Application, get passes it to provideRepository, and
 * getDependencies reports it.
 */
package com.solroro.vuse.service;

import android.app.Application;

import com.solroro.vuse.domain.data.VuseRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideRepositoryProvidesAdapter extends ProvidesBinding<VuseRepository> implements Provider<VuseRepository> {
  private Binding<Application> context;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideRepositoryProvidesAdapter(ServiceModule module) {
    // The singleton flag keeps one repository; PreferredDeviceService, ConnectionService and the
    // lock, stealth, push and flavor bindings all request this key.
    super("com.solroro.vuse.domain.data.VuseRepository", true, "com.solroro.vuse.service.ServiceModule", "provideRepository");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Application>) linker.requestBinding("android.app.Application", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public VuseRepository get() {
    // Each call that is not cached performs a content provider lookup in provideRepository; the
    // singleton flag limits that to the first request.
    return module.provideRepository(context.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(context);
  }
}
