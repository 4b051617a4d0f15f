/*
 * Registers the screen module with the object graph: it declares which class may be injected from
 * it, and getBindings adds the address provider under the bare String key.
 */
package com.solroro.vuse.ui.screens.stats;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class CartridgesUsed$Module$$ModuleAdapter extends ModuleAdapter<CartridgesUsed$Module> {
  /**
   * Only the members of CartridgesUsedView may be injected through this module.
   */
  private static final String[] INJECTS = { "members/com.solroro.vuse.ui.views.stats.CartridgesUsedView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CartridgesUsed$Module$$ModuleAdapter() {
    // The module does not override bindings, includes no other modules, and is marked complete and
    // not a library.
    super(CartridgesUsed$Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup map, CartridgesUsed$Module module) {
    map.contributeProvidesBinding("java.lang.String", new CartridgesUsed$Module$$ModuleAdapter$ProvideAddressProvidesAdapter(module));
  }
}
