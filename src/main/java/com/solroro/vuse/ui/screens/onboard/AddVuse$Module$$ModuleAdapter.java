/*
 * Describes AddVuse.Module to Dagger: AddVuseView is its only member-injection entry point, with
 * no static injections or includes, and the flags mark it complete, non-overriding and not a
 * library.
 */
package com.solroro.vuse.ui.screens.onboard;

import dagger.internal.ModuleAdapter;

public final class AddVuse$Module$$ModuleAdapter extends ModuleAdapter<AddVuse.Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.onboard.AddVuseView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AddVuse$Module$$ModuleAdapter() {
    super(AddVuse.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
