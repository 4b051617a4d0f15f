/*
 * Registers DeviceSettings.Module with Dagger's module loading, naming DeviceSettingsView's
 * members as its only injection entry point, with no static injections and no included modules.
 */
package com.solroro.vuse.ui.screens.maincontent;

import dagger.internal.ModuleAdapter;

public final class DeviceSettings$Module$$ModuleAdapter extends ModuleAdapter<DeviceSettings.Module> {
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.ui.views.maincontent.DeviceSettingsView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DeviceSettings$Module$$ModuleAdapter() {
    super(DeviceSettings.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
