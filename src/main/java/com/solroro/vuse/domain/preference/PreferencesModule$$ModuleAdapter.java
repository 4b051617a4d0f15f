/*
 * Dagger adapter for PreferencesModule: it declares no injects, static injections or includes,
 * creates the module through newModule, and in getBindings registers one provides binding for the
 * qualified SharedPreferences.
 */
package com.solroro.vuse.domain.preference;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Adapter that registers the bindings of {@link PreferencesModule}.
 */
public final class PreferencesModule$$ModuleAdapter extends ModuleAdapter<PreferencesModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
  };

  public PreferencesModule$$ModuleAdapter() {
    // The three flags are overrides, complete and library, matching the module's complete = false
    // and library = true.
    super(PreferencesModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override 
  public void getBindings(BindingsGroup map, PreferencesModule module) {
    map.contributeProvidesBinding("@com.solroro.vuse.domain.preference.AppPreferences()/android.content.SharedPreferences", new PreferencesModule$$ModuleAdapter$ProvideVuseSharedPreferencesProvidesAdapter(module));
  }

  @Override 
  public PreferencesModule newModule() {
    return new PreferencesModule();
  }
}
