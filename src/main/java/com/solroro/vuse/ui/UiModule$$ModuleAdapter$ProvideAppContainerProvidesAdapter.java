/*
 * Serves the AppContainer key to the injector. Requests go to UiModule.provideAppContainer, which
 * returns the shared AppContainer.INSTANCE.
 */
package com.solroro.vuse.ui;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A factory for {@link com.solroro.vuse.ui.UiModule#provideAppContainer()}.
 */
public final class UiModule$$ModuleAdapter$ProvideAppContainerProvidesAdapter extends ProvidesBinding<AppContainer> implements Provider<AppContainer> {
  private final UiModule module;

  public UiModule$$ModuleAdapter$ProvideAppContainerProvidesAdapter(UiModule module) {
    // The true flag registers this as a singleton binding, so the injector reuses the first
    // result. The trailing strings name the module class and its method.
    super("com.solroro.vuse.ui.AppContainer", true, "com.solroro.vuse.ui.UiModule", "provideAppContainer");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public AppContainer get() {
    return module.provideAppContainer();
  }
}
