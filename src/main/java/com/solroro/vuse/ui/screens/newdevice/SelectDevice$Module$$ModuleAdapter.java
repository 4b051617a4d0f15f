/*
 * Describes SelectDevice.Module to Dagger: SelectDeviceView is its only member-injection entry
 * point, with no static injections or includes, and the flags mark it complete, non-overriding and
 * not a library.
 */
package com.solroro.vuse.ui.screens.newdevice;

import dagger.internal.ModuleAdapter;

public final class SelectDevice$Module$$ModuleAdapter extends ModuleAdapter<SelectDevice.Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.newdevice.SelectDeviceView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SelectDevice$Module$$ModuleAdapter() {
    super(SelectDevice.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
