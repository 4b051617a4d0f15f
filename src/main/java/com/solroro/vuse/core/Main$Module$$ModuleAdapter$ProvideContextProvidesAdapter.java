/*
 * Binds the Context carrying the ActivityContext qualifier as a singleton library binding. It has
 * no dependencies, so there is no attach or getDependencies, and get returns whatever the module
 * provides.
 */
package com.solroro.vuse.core;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code ProvidesBinding<Context>} which delegates to {@code Main$Module.provideContext}.
 */
public final class Main$Module$$ModuleAdapter$ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
  private final Main$Module module;

  public Main$Module$$ModuleAdapter$ProvideContextProvidesAdapter(Main$Module module) {
    super("@com.solroro.vuse.ui.util.ActivityContext()/android.content.Context", true, "com.solroro.vuse.core.Main.Module", "provideContext");
    this.module = module;
    setLibrary(true);
  }
  @Override public Context get() {
    return module.provideContext();
  }
}
