/*
 * Supplies DeviceSettings.Presenter to a Dagger object graph. attach looks up one binding per
 * constructor parameter by its string key. get builds a presenter from the current value of each
 * binding, and getDependencies reports the same six bindings so the graph can link and check them.
 * attach has to run before get or getDependencies, since until then every binding field is null.
 */
package com.solroro.vuse.ui.screens.maincontent;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.LockService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.domain.services.StealthModeService;
import com.solroro.vuse.wiring.Director;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Hand-kept, because the root Director's key names Director<Screen>, which reflection cannot
 * produce.
 */
public final class DeviceSettings$Presenter$$InjectAdapter extends Binding<DeviceSettings.Presenter> implements Provider<DeviceSettings.Presenter> {
  private Binding<PreferredDeviceService> preferredDeviceService;
  private Binding<ConnectionService> connectionService;
  private Binding<VuseRepository> repository;
  private Binding<LockService> lockService;
  private Binding<StealthModeService> stealthModeService;
  private Binding<Director> rootDirector;

  public DeviceSettings$Presenter$$InjectAdapter() {
    // The first key lets the presenter be requested as a dependency, and the second is for member
    // injection. The true flag marks the binding as a singleton, so a graph hands out one shared
    // presenter, matching the @Singleton on the class.
    super("com.solroro.vuse.ui.screens.maincontent.DeviceSettings$Presenter", "members/com.solroro.vuse.ui.screens.maincontent.DeviceSettings$Presenter", true, DeviceSettings.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The presenter class is passed as the requester, which Dagger names when a requested binding
    // cannot be found.
    preferredDeviceService = (Binding<PreferredDeviceService>) linker.requestBinding("com.solroro.vuse.domain.services.PreferredDeviceService", DeviceSettings.Presenter.class, getClass().getClassLoader());
    connectionService = (Binding<ConnectionService>) linker.requestBinding("com.solroro.vuse.domain.services.ConnectionService", DeviceSettings.Presenter.class, getClass().getClassLoader());
    repository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", DeviceSettings.Presenter.class, getClass().getClassLoader());
    lockService = (Binding<LockService>) linker.requestBinding("com.solroro.vuse.domain.services.LockService", DeviceSettings.Presenter.class, getClass().getClassLoader());
    stealthModeService = (Binding<StealthModeService>) linker.requestBinding("com.solroro.vuse.domain.services.StealthModeService", DeviceSettings.Presenter.class, getClass().getClassLoader());
    // The key carries the RootDirector qualifier and the full generic type, so only a
    // Director<Screen> bound with that qualifier satisfies it; a plain Director binding would not.
    rootDirector = (Binding<Director>) linker.requestBinding("@com.solroro.vuse.wiring.RootDirector()/com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", DeviceSettings.Presenter.class, getClass().getClassLoader());
  }

  @Override
  public DeviceSettings.Presenter get() {
    // Arguments follow the constructor's parameter order, so a change to that constructor needs
    // the same change here, in attach and in getDependencies.
    return new DeviceSettings.Presenter(preferredDeviceService.get(), connectionService.get(), repository.get(),
        lockService.get(), stealthModeService.get(), rootDirector.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are reported; injectMembersBindings stays empty because the
    // presenter receives everything through its constructor.
    getBindings.add(preferredDeviceService);
    getBindings.add(connectionService);
    getBindings.add(repository);
    getBindings.add(lockService);
    getBindings.add(stealthModeService);
    getBindings.add(rootDirector);
  }
}
