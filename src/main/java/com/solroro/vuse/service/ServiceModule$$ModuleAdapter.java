/*
 * Registers ServiceModule with the object graph. The constructor declares its entry points and
 * flags. getBindings puts one provides adapter per module method into the graph's binding group
 * under each type's key. getBindings receives a ServiceModule instance, either from newModule or
 * supplied when the graph is created, and every adapter calls its provides method on that
 * instance. Linking then matches adapters by key, so an adapter added here must use the same key
 * string it passes to its own super call.
 */
package com.solroro.vuse.service;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provides a way to recursively configure the graph.  This is the merged
 * application of all Modules for {@link ServiceModule}.
 */
public final class ServiceModule$$ModuleAdapter extends ModuleAdapter<ServiceModule> {
  /**
   * The members/ prefix makes VuseProvider an entry point for field injection rather than a
   * provided type, matching injects = VuseProvider.class on the module.
   */
  private static final String[] INJECTS = { "members/com.solroro.vuse.domain.data.db.VuseProvider", 
  };
  /**
   * There are no static injections and no included modules; a binding this module needs but does
   * not contribute, such as Application, has to come from elsewhere in the graph.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ServiceModule$$ModuleAdapter() {
    // The arguments after the class are the entry points, static injections, overrides=false,
    // includes, complete=false and library=true, the same flags as the @Module annotation.
    super(ServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, ServiceModule module) {
    // Contributes 18 bindings, one per @Provides method, each keyed by the same string the
    // adapters request in attach. This order is not a link order: VuseIdentifyService is added
    // before the VuseDeviceApi it needs, and resolution by key happens later.
    map.contributeProvidesBinding("android.bluetooth.BluetoothManager", new ServiceModule$$ModuleAdapter$ProvidesBluetoothManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.data.db.VuseDatabase", new ServiceModule$$ModuleAdapter$ProvidesVuseDatabaseProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.services.VuseIdentifyService", new ServiceModule$$ModuleAdapter$ProvidesIdentifyServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.android.normandy.INormandy", new ServiceModule$$ModuleAdapter$ProvideNormandyProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", new ServiceModule$$ModuleAdapter$ProvideVuseDeviceApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.services.ScanService", new ServiceModule$$ModuleAdapter$ProvideScanServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.data.VuseRepository", new ServiceModule$$ModuleAdapter$ProvideRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.data.PuffDataRepository", new ServiceModule$$ModuleAdapter$ProvidePuffDataRepoProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.services.FullUpdateService", new ServiceModule$$ModuleAdapter$ProvideFullUpdateServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.vuseapi.BluetoothStateReceiver", new ServiceModule$$ModuleAdapter$ProvideBtStateReceiverProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.services.PreferredDeviceService", new ServiceModule$$ModuleAdapter$ProvidePreferredDeviceServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.services.ConnectionService", new ServiceModule$$ModuleAdapter$ProvideConnectionServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.services.LockService", new ServiceModule$$ModuleAdapter$ProvideLockServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.services.StealthModeService", new ServiceModule$$ModuleAdapter$ProvideStealthServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.services.DeviceStateChangedReceiver", new ServiceModule$$ModuleAdapter$ProvidePushReceiverProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.services.FlavorStringChangedReceiver", new ServiceModule$$ModuleAdapter$ProvideFlavorReceiverProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.services.HockeyService", new ServiceModule$$ModuleAdapter$ProvideHockeyServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solroro.vuse.domain.notification.Notifier", new ServiceModule$$ModuleAdapter$ProvideNotifierProvidesAdapter(module));
  }

  @Override
  public ServiceModule newModule() {
    // Plain no-arg construction; ServiceModule has no fields, so the adapters use this instance
    // only to call its methods.
    return new ServiceModule();
  }
}
