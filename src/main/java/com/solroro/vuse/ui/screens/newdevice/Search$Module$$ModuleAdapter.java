/*
 * Describes Search$Module to Dagger's object graph, declaring SearchViewImpl's members as its one
 * injection entry point, with no static injections and no included modules.
 */
package com.solroro.vuse.ui.screens.newdevice;

import dagger.internal.ModuleAdapter;

public final class Search$Module$$ModuleAdapter extends ModuleAdapter<Search$Module> {

  private static final String[] INJECTS = { "members/com.solroro.vuse.ui.views.newdevice.SearchViewImpl", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public Search$Module$$ModuleAdapter() {
    super(Search$Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
