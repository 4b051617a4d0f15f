/*
 * Describes NameDevice.Module to Dagger: NameDeviceView is its only member-injection entry point,
 * with no static injections or includes, and the flags mark it complete, non-overriding and not a
 * library.
 */
package com.solroro.vuse.ui.screens.newdevice;

import dagger.internal.ModuleAdapter;

public final class NameDevice$Module$$ModuleAdapter extends ModuleAdapter<NameDevice.Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.newdevice.NameDeviceView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public NameDevice$Module$$ModuleAdapter() {
    super(NameDevice.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
