/*
 * Registers the onboarding module with Dagger, naming OnboardView as the class whose members it
 * injects and contributing one provides binding for the Director.
 */
package com.solroro.vuse.ui.screens.onboard;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class Onboard$Module$$ModuleAdapter extends ModuleAdapter<Onboard$Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.onboard.OnboardView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public Onboard$Module$$ModuleAdapter() {
    // In ModuleAdapter's order the three flags are overrides, complete and library, so this module
    // may replace a binding of the same key.
    super(Onboard$Module.class, INJECTS, STATIC_INJECTIONS, true, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, Onboard$Module module) {
    // The onboarding screens look up the Director under this key.
    map.contributeProvidesBinding("com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", new Onboard$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter(module));
  }
}
