/*
 * Supplies INormandy from the Application binding: attach looks up Application, get passes it to
 * provideNormandy, and getDependencies reports it. ServiceModule contributes no Application
 * binding, so the graph has to get it from another module.
 */
package com.solroro.vuse.service;

import android.app.Application;

import com.solroro.android.normandy.INormandy;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideNormandyProvidesAdapter extends ProvidesBinding<INormandy> implements Provider<INormandy> {
  private Binding<Application> app;
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideNormandyProvidesAdapter(ServiceModule module) {
    // The singleton flag matters here, because VuseDeviceApi, and through it nine other bindings,
    // share this one INormandy.
    super("com.solroro.android.normandy.INormandy", true, "com.solroro.vuse.service.ServiceModule", "provideNormandy");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    app = (Binding<Application>) linker.requestBinding("android.app.Application", ServiceModule.class, getClass().getClassLoader());
  }

  @Override public INormandy get() {
    return module.provideNormandy(app.get());
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectionBindings) {
    bindings.add(app);
  }
}
