package com.solroro.vuse.ui;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and factory for {@link dagger.Module @Module}-annotated classes.
 * This class provides an indirection for a module and its {@link dagger.Provides @Provides} methods.
 * All of the module information is statically gathered during compilation.
 */
public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {
  /**
   * These are the entry points: the graph checks that members of these two activities can be
   * injected from this module.
   */
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.core.ScopedActivity",
      "members/com.solroro.vuse.core.MainActivity",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public UiModule$$ModuleAdapter() {
    // The flags are positional: not overriding, not complete (dependencies may come from other
    // modules), and a library module.
    super(UiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, UiModule module) {
    // Each key here must match the key passed to that adapter's super constructor, or lookups by
    // type will miss.
    map.contributeProvidesBinding("com.solroro.vuse.ui.AppContainer", new UiModule$$ModuleAdapter$ProvideAppContainerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.ui.ActivityHierarchyServer", new UiModule$$ModuleAdapter$ProvideActivityHierarchyServerProvidesAdapter(module));
  }

  @Override
  public UiModule newModule() {
    return new UiModule();
  }
}
