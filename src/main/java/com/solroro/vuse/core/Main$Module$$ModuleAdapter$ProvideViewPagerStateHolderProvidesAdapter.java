/*
 * Supplies one ViewPagerStateHolder to the graph. The module method builds a new holder on every
 * call, so the single instance comes from the singleton flag passed to super, which makes the
 * linker cache the first result.
 */
package com.solroro.vuse.core;

import com.solroro.vuse.ui.util.ViewPagerStateHolder;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code ProvidesBinding<ViewPagerStateHolder>} which delegates to
 * {@code Main$Module.provideViewPagerStateHolder}.
 */
public final class Main$Module$$ModuleAdapter$ProvideViewPagerStateHolderProvidesAdapter extends ProvidesBinding<ViewPagerStateHolder> implements Provider<ViewPagerStateHolder> {
  private final Main$Module module;

  public Main$Module$$ModuleAdapter$ProvideViewPagerStateHolderProvidesAdapter(Main$Module module) {
    super("com.solroro.vuse.ui.util.ViewPagerStateHolder", true, "com.solroro.vuse.core.Main.Module", "provideViewPagerStateHolder");
    this.module = module;
    setLibrary(true);
  }
  @Override public ViewPagerStateHolder get() {
    return module.provideViewPagerStateHolder();
  }
}
