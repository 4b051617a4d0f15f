/*
 * Registers the welcome module for WelcomeView's member injection; it contributes no bindings of
 * its own, so it has no getBindings override.
 */
package com.solroro.vuse.ui.screens.onboard;

import dagger.internal.ModuleAdapter;

public final class Welcome$Module$$ModuleAdapter extends ModuleAdapter<Welcome.Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.onboard.WelcomeView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public Welcome$Module$$ModuleAdapter() {
    super(Welcome.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
