/*
 * Dagger binding that answers the Application key by calling provideApplication on the module; the
 * true flag makes the graph keep one instance, and setLibrary(true) lets the binding go unused
 * without failing validation.
 */
package com.solroro.vuse.core;

import android.app.Application;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class VuseModule$$ModuleAdapter$ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
  private final VuseModule module;

  public VuseModule$$ModuleAdapter$ProvideApplicationProvidesAdapter(VuseModule module) {
    super("android.app.Application", true, "com.solroro.vuse.core.VuseModule", "provideApplication");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Application get() {
    return module.provideApplication();
  }
}
