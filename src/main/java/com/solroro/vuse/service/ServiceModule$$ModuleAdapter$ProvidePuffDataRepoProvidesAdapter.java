/*
 * Supplies PuffDataRepository: attach resolves the Application binding, get hands the application
 * to providePuffDataRepo, and getDependencies reports it as the only dependency.
 */
package com.solroro.vuse.service;

import android.app.Application;

import com.solroro.vuse.domain.data.PuffDataRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvidePuffDataRepoProvidesAdapter extends ProvidesBinding<PuffDataRepository> implements Provider<PuffDataRepository> {
  /**
   * Named context but bound to the Application key, so the module method receives the application
   * object itself.
   */
  private Binding<Application> context;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvidePuffDataRepoProvidesAdapter(ServiceModule module) {
    super("com.solroro.vuse.domain.data.PuffDataRepository", true, "com.solroro.vuse.service.ServiceModule", "providePuffDataRepo");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Application>) linker.requestBinding("android.app.Application", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public PuffDataRepository get() {
    // The first call looks up the content provider through this application; with the singleton
    // flag the result is reused by ConnectionService and FullUpdateService.
    return module.providePuffDataRepo(context.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(context);
  }
}
