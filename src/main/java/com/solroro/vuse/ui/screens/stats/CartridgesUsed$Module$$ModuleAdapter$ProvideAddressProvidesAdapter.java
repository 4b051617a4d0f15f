/*
 * Supplies the screen's device address as the String binding by calling the module's
 * provideAddress whenever get runs.
 */
package com.solroro.vuse.ui.screens.stats;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class CartridgesUsed$Module$$ModuleAdapter$ProvideAddressProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
  private final CartridgesUsed$Module module;

  public CartridgesUsed$Module$$ModuleAdapter$ProvideAddressProvidesAdapter(CartridgesUsed$Module module) {
    // The true flag makes this a singleton binding, matching the @Singleton provider method.
    super("java.lang.String", true, "com.solroro.vuse.ui.screens.stats.CartridgesUsed.Module", "provideAddress");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public String get() {
    return module.provideAddress();
  }

}
