/*
 * Describes Skeleton$Module to Dagger: SkeletonView is its only member-injection entry point, with
 * no static injections or includes, and the flags mark it complete, non-overriding and not a
 * library.
 */
package com.solroro.vuse.ui.screens.maincontent;

import dagger.internal.ModuleAdapter;

public final class Skeleton$Module$$ModuleAdapter extends ModuleAdapter<Skeleton$Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.maincontent.SkeletonView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public Skeleton$Module$$ModuleAdapter() {
    super(Skeleton$Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
