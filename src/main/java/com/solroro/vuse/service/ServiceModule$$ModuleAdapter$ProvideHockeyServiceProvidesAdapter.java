/*
 * Supplies HockeyService with no dependencies: nothing overrides attach or getDependencies, so the
 * base class behaviour applies, and get returns whatever provideHockeyService gives.
 */
package com.solroro.vuse.service;

import com.solroro.vuse.domain.services.HockeyService;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideHockeyServiceProvidesAdapter extends ProvidesBinding<HockeyService> implements Provider<HockeyService> {
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideHockeyServiceProvidesAdapter(ServiceModule module) {
    // The singleton flag is true, although the module method already returns one shared object.
    super("com.solroro.vuse.domain.services.HockeyService", true, "com.solroro.vuse.service.ServiceModule", "provideHockeyService");
    this.module = module;
    setLibrary(true);
  }

  @Override public HockeyService get() {
    return module.provideHockeyService();
  }
}
