/*
 * Supplies VuseDatabase: attach resolves Application, get passes it to providesVuseDatabase, and
 * getDependencies reports it.
 */
package com.solroro.vuse.service;

import android.app.Application;

import com.solroro.vuse.domain.data.db.VuseDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvidesVuseDatabaseProvidesAdapter extends ProvidesBinding<VuseDatabase> implements Provider<VuseDatabase> {
  /**
   * Bound under the Application key; null until attach runs.
   */
  private Binding<Application> context;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvidesVuseDatabaseProvidesAdapter(ServiceModule module) {
    // No provides method in ServiceModule takes VuseDatabase as a parameter, so setLibrary(true)
    // keeps validation from failing if nothing else requests it either.
    super("com.solroro.vuse.domain.data.db.VuseDatabase", true, "com.solroro.vuse.service.ServiceModule", "providesVuseDatabase");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Application>) linker.requestBinding("android.app.Application", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public VuseDatabase get() {
    // With the singleton flag, one database object serves every request for this key.
    return module.providesVuseDatabase(context.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(context);
  }
}
