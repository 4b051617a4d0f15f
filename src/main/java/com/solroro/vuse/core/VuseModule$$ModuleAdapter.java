/*
 * Describes VuseModule to Dagger at runtime: the members-injected entry points, the included
 * modules and the two provided bindings. Its arrays and flags mirror the @Module annotation, so a
 * change there must be repeated here.
 */
package com.solroro.vuse.core;

import com.solroro.vuse.domain.preference.PreferencesModule;
import com.solroro.vuse.service.ServiceModule;
import com.solroro.vuse.ui.UiModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Registers the bindings of {@link VuseModule}, the root of the graph.
 */
public final class VuseModule$$ModuleAdapter extends ModuleAdapter<VuseModule> {
  /**
   * The members/ prefix asks for field injection of these three classes, matching the injects
   * list.
   */
  private static final String[] INJECTS = {
      "members/com.solroro.vuse.core.VuseApplication",
      "members/com.solroro.vuse.core.VuseService",
      "members/com.solroro.vuse.core.NotificationService",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      UiModule.class,
      ServiceModule.class,
      PreferencesModule.class,
  };

  public VuseModule$$ModuleAdapter() {
    // Not an overriding module, complete, and a library, as the annotation declares.
    super(VuseModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, VuseModule module) {
    // Each key string must equal the one the adapter passes to its own constructor.
    map.contributeProvidesBinding("android.app.Application", new VuseModule$$ModuleAdapter$ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("flow.Parcer<java.lang.Object>", new VuseModule$$ModuleAdapter$ProvideParcerProvidesAdapter(module));
  }
}
