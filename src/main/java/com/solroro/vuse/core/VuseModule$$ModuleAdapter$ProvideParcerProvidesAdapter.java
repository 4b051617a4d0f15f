/*
 * Dagger binding for Parcer<Object> that calls provideParcer on the module; as a singleton one
 * GsonParcer serves the whole graph, and library status lets it go unused.
 */
package com.solroro.vuse.core;

import dagger.internal.ProvidesBinding;

import flow.Parcer;

import javax.inject.Provider;

public final class VuseModule$$ModuleAdapter$ProvideParcerProvidesAdapter extends ProvidesBinding<Parcer<Object>> implements Provider<Parcer<Object>> {
  private final VuseModule module;

  public VuseModule$$ModuleAdapter$ProvideParcerProvidesAdapter(VuseModule module) {
    super("flow.Parcer<java.lang.Object>", true, "com.solroro.vuse.core.VuseModule", "provideParcer");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Parcer<Object> get() {
    return module.provideParcer();
  }
}
