package com.solroro.vuse.ui.screens.faq;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and factory for {@link dagger.Module @Module}-annotated classes.
 * This class provides an indirection for a module and its {@link dagger.Provides @Provides} methods.
 * All of the module information is statically gathered during compilation.
 */
public final class FaqContainer$Module$$ModuleAdapter extends ModuleAdapter<FaqContainer$Module> {
  /**
   * FaqContainerView is the only type that can be member-injected through this module.
   */
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.faq.FaqContainerView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };

  public FaqContainer$Module$$ModuleAdapter() {
    // Unlike UiModule, this module is complete: every dependency must resolve, parent graph
    // included. It is also a library, so unused bindings are not errors.
    super(FaqContainer$Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, FaqContainer$Module module) {
    // The three keys are the toolbar controller, Director<Screen> and Faq; each must match its
    // adapter's super key.
    map.contributeProvidesBinding("com.solroro.vuse.ui.screens.faq.FaqContainer$ToolbarController", new FaqContainer$Module$$ModuleAdapter$ProvideToolbarProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", new FaqContainer$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.ui.views.faq.Faq", new FaqContainer$Module$$ModuleAdapter$ProvideSelectedFaqItemProvidesAdapter(module));
  }
}
