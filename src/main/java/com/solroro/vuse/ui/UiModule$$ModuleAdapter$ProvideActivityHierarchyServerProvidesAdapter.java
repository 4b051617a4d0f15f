/*
 * Serves the ActivityHierarchyServer key to the injector. Each request goes to the UiModule's
 * provide method, so the injected value is ActivityHierarchyServer.NONE.
 */
package com.solroro.vuse.ui;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A factory for {@link com.solroro.vuse.ui.UiModule#provideActivityHierarchyServer()}.
 */
public final class UiModule$$ModuleAdapter$ProvideActivityHierarchyServerProvidesAdapter extends ProvidesBinding<ActivityHierarchyServer> implements Provider<ActivityHierarchyServer> {
  private final UiModule module;

  public UiModule$$ModuleAdapter$ProvideActivityHierarchyServerProvidesAdapter(UiModule module) {
    // The true flag marks the binding as a singleton, which matches @Singleton on the module
    // method. The two trailing strings name the module and the method. The binding is also marked
    // as a library binding.
    super("com.solroro.vuse.ui.ActivityHierarchyServer", true, "com.solroro.vuse.ui.UiModule", "provideActivityHierarchyServer");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public ActivityHierarchyServer get() {
    return module.provideActivityHierarchyServer();
  }
}
