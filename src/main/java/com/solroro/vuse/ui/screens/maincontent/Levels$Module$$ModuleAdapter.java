/*
 * Registers Levels$Module with Dagger's module loading, naming LevelsView and PowerLevelCardView
 * members as its injection entry points, with no static injections and no included modules.
 */
package com.solroro.vuse.ui.screens.maincontent;

import dagger.internal.ModuleAdapter;

public final class Levels$Module$$ModuleAdapter extends ModuleAdapter<Levels$Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.maincontent.LevelsView",
      "members/com.solroro.vuse.ui.views.maincontent.cards.PowerLevelCardView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public Levels$Module$$ModuleAdapter() {
    super(Levels$Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
