/*
 * Registers the page module so that OnboardGenericView gets its members injected from it, and
 * contributes the page itself as a provides binding.
 */
package com.solroro.vuse.ui.screens.onboard;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class OnboardGeneric$Module$$ModuleAdapter extends ModuleAdapter<OnboardGeneric.Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.onboard.OnboardGenericView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public OnboardGeneric$Module$$ModuleAdapter() {
    // Unlike the onboarding module, this one is neither overriding nor a library module.
    super(OnboardGeneric.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, OnboardGeneric.Module module) {
    map.contributeProvidesBinding("com.solroro.vuse.ui.screens.onboard.OnboardGeneric", new OnboardGeneric$Module$$ModuleAdapter$ProvidePageProvidesAdapter(module));
  }
}
