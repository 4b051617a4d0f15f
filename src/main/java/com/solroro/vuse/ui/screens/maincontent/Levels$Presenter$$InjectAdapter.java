/*
 * Supplies Levels$Presenter to a Dagger object graph. attach looks up one binding per constructor
 * parameter by key, get builds a presenter from their current values, and getDependencies reports
 * the same five bindings for linking and checks. attach must run before the other two, since the
 * binding fields start out null.
 */
package com.solroro.vuse.ui.screens.maincontent;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.wiring.Director;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Hand-kept, because the root Director's key names Director<Screen>, which reflection cannot
 * produce.
 */
public final class Levels$Presenter$$InjectAdapter extends Binding<Levels$Presenter> implements Provider<Levels$Presenter> {
  private Binding<PreferredDeviceService> preferredDeviceService;
  private Binding<VuseRepository> repository;
  private Binding<ConnectionService> connectionService;
  private Binding<VuseDeviceApi> deviceApi;
  private Binding<Director> rootDirector;

  public Levels$Presenter$$InjectAdapter() {
    // The true flag makes the binding a singleton, one presenter per graph, in line with the
    // @Singleton on Levels$Presenter.
    super("com.solroro.vuse.ui.screens.maincontent.Levels$Presenter", "members/com.solroro.vuse.ui.screens.maincontent.Levels$Presenter", true, Levels$Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    preferredDeviceService = (Binding<PreferredDeviceService>) linker.requestBinding("com.solroro.vuse.domain.services.PreferredDeviceService", Levels$Presenter.class, getClass().getClassLoader());
    repository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", Levels$Presenter.class, getClass().getClassLoader());
    connectionService = (Binding<ConnectionService>) linker.requestBinding("com.solroro.vuse.domain.services.ConnectionService", Levels$Presenter.class, getClass().getClassLoader());
    deviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", Levels$Presenter.class, getClass().getClassLoader());
    // Only a Director<Screen> bound under the RootDirector qualifier matches this key.
    rootDirector = (Binding<Director>) linker.requestBinding("@com.solroro.vuse.wiring.RootDirector()/com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", Levels$Presenter.class, getClass().getClassLoader());
  }

  @Override
  public Levels$Presenter get() {
    // Argument order follows the constructor: device service, repository, connection service,
    // device API, root Director.
    return new Levels$Presenter(preferredDeviceService.get(), repository.get(), connectionService.get(), deviceApi.get(), rootDirector.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // injectMembersBindings is left empty, as all five dependencies arrive through the
    // constructor.
    getBindings.add(preferredDeviceService);
    getBindings.add(repository);
    getBindings.add(connectionService);
    getBindings.add(deviceApi);
    getBindings.add(rootDirector);
  }
}
