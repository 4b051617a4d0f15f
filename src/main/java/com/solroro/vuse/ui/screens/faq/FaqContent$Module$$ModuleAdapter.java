/*
 * Dagger description of FaqContent.Module: it members-injects FaqContentView, includes nothing, is
 * complete but not a library, and adds no provided bindings.
 */
package com.solroro.vuse.ui.screens.faq;

import dagger.internal.ModuleAdapter;

public final class FaqContent$Module$$ModuleAdapter extends ModuleAdapter<FaqContent.Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.faq.FaqContentView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FaqContent$Module$$ModuleAdapter() {
    super(FaqContent.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
