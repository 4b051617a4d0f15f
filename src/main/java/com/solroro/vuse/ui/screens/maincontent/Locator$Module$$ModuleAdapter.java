/*
 * Describes Locator.Module to Dagger: LocatorView is its only member-injection entry point, with
 * no static injections or includes, and the flags mark it complete, non-overriding and not a
 * library.
 */
package com.solroro.vuse.ui.screens.maincontent;

import dagger.internal.ModuleAdapter;

public final class Locator$Module$$ModuleAdapter extends ModuleAdapter<Locator.Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.maincontent.LocatorView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public Locator$Module$$ModuleAdapter() {
    super(Locator.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
