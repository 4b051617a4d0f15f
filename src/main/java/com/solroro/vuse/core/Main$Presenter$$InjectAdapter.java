/*
 * Builds Main$Presenter for the Dagger 1 graph. attach looks up one binding per constructor
 * argument plus a members binding for the FlowOwner base class. get constructs the presenter from
 * those bindings and then injects the base class's members, and getDependencies reports the
 * constructor bindings separately from the members binding. attach has to run before get or
 * injectMembers, because every binding field is null until then.
 */
package com.solroro.vuse.core;

import android.content.SharedPreferences;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.wiring.FlowOwner;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code Main$Presenter} that delegates to its {@code @Inject}-annotated
 * constructor and injects the members of its {@code FlowOwner} supertype.
 */
public final class Main$Presenter$$InjectAdapter extends Binding<Main$Presenter> implements MembersInjector<Main$Presenter>, Provider<Main$Presenter> {
  private Binding<Parcer<Object>> flowParcer;
  private Binding<SharedPreferences> prefs;
  private Binding<VuseRepository> vuseRepository;
  private Binding<ConnectionService> connectionService;
  private Binding<PreferredDeviceService> preferredDeviceService;
  private Binding<NotificationRegistrar> notificationRegistrar;
  private Binding<FlowOwner> supertype;

  public Main$Presenter$$InjectAdapter() {
    // Registers both the provide key and the members/ key for the class and marks it singleton, so
    // the graph hands out one presenter. Main$Module relies on this when it returns that presenter
    // as the callbacks and as the source of the director.
    super("com.solroro.vuse.core.Main$Presenter", "members/com.solroro.vuse.core.Main$Presenter", true, Main$Presenter.class);
  }
  @Override public void attach(Linker linker) {
    flowParcer = (Binding<Parcer<Object>>) linker.requestBinding("flow.Parcer<java.lang.Object>", Main$Presenter.class, getClass().getClassLoader());
    prefs = (Binding<SharedPreferences>) linker.requestBinding("@com.solroro.vuse.domain.preference.AppPreferences()/android.content.SharedPreferences", Main$Presenter.class, getClass().getClassLoader());
    vuseRepository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", Main$Presenter.class, getClass().getClassLoader());
    connectionService = (Binding<ConnectionService>) linker.requestBinding("com.solroro.vuse.domain.services.ConnectionService", Main$Presenter.class, getClass().getClassLoader());
    preferredDeviceService = (Binding<PreferredDeviceService>) linker.requestBinding("com.solroro.vuse.domain.services.PreferredDeviceService", Main$Presenter.class, getClass().getClassLoader());
    notificationRegistrar = (Binding<NotificationRegistrar>) linker.requestBinding("com.solroro.vuse.core.NotificationRegistrar", Main$Presenter.class, getClass().getClassLoader());
    // The trailing flags allow the FlowOwner members binding to have no injections and mark it as
    // a library binding, so a base class without injected fields does not fail linking.
    supertype = (Binding<FlowOwner>) linker.requestBinding("members/com.solroro.vuse.wiring.FlowOwner", Main$Presenter.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(flowParcer);
    getBindings.add(prefs);
    getBindings.add(vuseRepository);
    getBindings.add(connectionService);
    getBindings.add(preferredDeviceService);
    getBindings.add(notificationRegistrar);
    injectMembersBindings.add(supertype);
  }
  @Override public Main$Presenter get() {
    // The argument order must match the @Inject constructor: parcer, preferences, repository,
    // connection service, preferred-device service, registrar.
    Main$Presenter result = new Main$Presenter(flowParcer.get(), prefs.get(), vuseRepository.get(), connectionService.get(), preferredDeviceService.get(), notificationRegistrar.get());
    // Base-class fields are injected only after the constructor returns, so the constructor itself
    // cannot rely on them.
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(Main$Presenter object) {
    supertype.injectMembers(object);
  }
}
