/*
 * Registers NewDevice$Module's three provider methods with Dagger's object graph, and declares
 * NewDeviceView as the class that the graph can members-inject.
 */
package com.solroro.vuse.ui.screens.newdevice;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provide} methods for {@link NewDevice$Module}.  Contains a getter
 * method for each injectable this module provides.
 */
public final class NewDevice$Module$$ModuleAdapter extends ModuleAdapter<NewDevice$Module> {
  /**
   * The "members/" prefix marks a members-injection key rather than a provided type, so code
   * holding this graph can inject the fields of a NewDeviceView.
   */
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.newdevice.NewDeviceView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public NewDevice$Module$$ModuleAdapter() {
    super(NewDevice$Module.class, INJECTS, STATIC_INJECTIONS, true, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, NewDevice$Module module) {
    // Each key string must match, character for character, the key that consumers pass to
    // requestBinding; the Director key carries its Screen type argument, so only requests for
    // Director<Screen> resolve here.
    map.contributeProvidesBinding("com.solroro.vuse.ui.screens.newdevice.NewDeviceModel", new NewDevice$Module$$ModuleAdapter$ProvideModelProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", new NewDevice$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.ui.screens.newdevice.NewDevice$Callbacks", new NewDevice$Module$$ModuleAdapter$ProvideCallbacksProvidesAdapter(module));
  }
}
