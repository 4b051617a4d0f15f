/*
 * Describes Main$Module to Dagger 1: the classes it can inject, the module flags and, in
 * getBindings, one provides adapter per module method. Every adapter wraps the same module
 * instance.
 */
package com.solroro.vuse.core;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of the bindings provided by Main$Module.
 */
public final class Main$Module$$ModuleAdapter extends ModuleAdapter<Main$Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.core.ScopedActivity",
      "members/com.solroro.vuse.core.MainActivity",
      "members/com.solroro.vuse.core.MainView",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public Main$Module$$ModuleAdapter() {
    super(Main$Module.class, INJECTS, STATIC_INJECTIONS, false /* not overrides */, INCLUDES, true /* complete */, true /* library */);
  }

  @Override
  public void getBindings(BindingsGroup map, Main$Module module) {
    // Each key here must equal the key that adapter passes to super, or registration and lookup
    // will not match.
    map.contributeProvidesBinding("@com.solroro.vuse.wiring.RootDirector()/com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", new Main$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter(module));
    map.contributeProvidesBinding("@com.solroro.vuse.ui.util.ActivityContext()/android.content.Context", new Main$Module$$ModuleAdapter$ProvideContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.core.Main$Callbacks", new Main$Module$$ModuleAdapter$ProvideCallbacksProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.ui.dialogs.BluetoothStateDialogController", new Main$Module$$ModuleAdapter$ProvideDialogControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.ui.util.ViewPagerStateHolder", new Main$Module$$ModuleAdapter$ProvideViewPagerStateHolderProvidesAdapter(module));
  }
}
