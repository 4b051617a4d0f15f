/*
 * Builds Search$Presenter for Dagger at run time. attach resolves one binding per constructor
 * argument, one per injected field and one for the AppViewPresenter supertype's members. get then
 * constructs the presenter from the eight constructor bindings and calls injectMembers, which
 * fills the two @Inject fields before handing the object to the supertype binding. attach must run
 * before get or injectMembers, because every binding field is null until then. getDependencies
 * reports the same bindings to the graph, split into a construction set and a member-injection
 * set.
 */
package com.solroro.vuse.ui.screens.newdevice;

import android.content.SharedPreferences;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.domain.services.ScanService;
import com.solroro.vuse.domain.services.VuseIdentifyService;
import com.solroro.vuse.ui.util.ViewPagerStateHolder;
import com.solroro.vuse.wiring.AppViewPresenter;
import com.solroro.vuse.wiring.Director;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to an {@linkplain #get() object} and its {@linkplain
 * #injectMembers(Search$Presenter) members}.
 *
 * <p>Creates an instance of {@code Search$Presenter} and links that instance's
 * {@linkplain javax.inject.Inject injectable} members.
 */
public final class Search$Presenter$$InjectAdapter extends Binding<Search$Presenter>
    implements MembersInjector<Search$Presenter>, Provider<Search$Presenter> {
  /**
   * Constructor-argument bindings, in the order the presenter's constructor takes them; get calls
   * each of them once per new instance.
   */
  private Binding<ScanService> parameter_scanService;
  private Binding<ConnectionService> parameter_connectionService;
  private Binding<VuseIdentifyService> parameter_identifyService;
  private Binding<NewDeviceModel> parameter_model;
  private Binding<NewDevice$Callbacks> parameter_callbacks;
  private Binding<PreferredDeviceService> parameter_preferredDeviceService;
  private Binding<Director> parameter_rootDirector;
  private Binding<SharedPreferences> parameter_preferences;
  private Binding<VuseRepository> field_mVuseRepository;
  private Binding<ViewPagerStateHolder> field_mViewPagerStateHolder;
  /**
   * Members binding of AppViewPresenter, so fields declared on the superclass are injected after
   * this class's own.
   */
  private Binding<AppViewPresenter> supertype;

  public Search$Presenter$$InjectAdapter() {
    // The provide key is the class name and the members key carries the members/ prefix; true
    // marks the binding as a singleton, matching the class's @Singleton.
    super("com.solroro.vuse.ui.screens.newdevice.Search$Presenter", "members/com.solroro.vuse.ui.screens.newdevice.Search$Presenter", true, Search$Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    parameter_scanService = (Binding<ScanService>) linker.requestBinding("com.solroro.vuse.domain.services.ScanService", Search$Presenter.class, getClass().getClassLoader());
    parameter_connectionService = (Binding<ConnectionService>) linker.requestBinding("com.solroro.vuse.domain.services.ConnectionService", Search$Presenter.class, getClass().getClassLoader());
    parameter_identifyService = (Binding<VuseIdentifyService>) linker.requestBinding("com.solroro.vuse.domain.services.VuseIdentifyService", Search$Presenter.class, getClass().getClassLoader());
    parameter_model = (Binding<NewDeviceModel>) linker.requestBinding("com.solroro.vuse.ui.screens.newdevice.NewDeviceModel", Search$Presenter.class, getClass().getClassLoader());
    parameter_callbacks = (Binding<NewDevice$Callbacks>) linker.requestBinding("com.solroro.vuse.ui.screens.newdevice.NewDevice$Callbacks", Search$Presenter.class, getClass().getClassLoader());
    parameter_preferredDeviceService = (Binding<PreferredDeviceService>) linker.requestBinding("com.solroro.vuse.domain.services.PreferredDeviceService", Search$Presenter.class, getClass().getClassLoader());
    // Director is requested under a qualified key, the RootDirector annotation plus the generic
    // Director<Screen> type, so only a binding with that qualifier satisfies it.
    parameter_rootDirector = (Binding<Director>) linker.requestBinding("@com.solroro.vuse.wiring.RootDirector()/com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", Search$Presenter.class, getClass().getClassLoader());
    // The preferences come from the AppPreferences-qualified binding, not from an unqualified
    // SharedPreferences one.
    parameter_preferences = (Binding<SharedPreferences>) linker.requestBinding("@com.solroro.vuse.domain.preference.AppPreferences()/android.content.SharedPreferences", Search$Presenter.class, getClass().getClassLoader());
    field_mVuseRepository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", Search$Presenter.class, getClass().getClassLoader());
    field_mViewPagerStateHolder = (Binding<ViewPagerStateHolder>) linker.requestBinding("com.solroro.vuse.ui.util.ViewPagerStateHolder", Search$Presenter.class, getClass().getClassLoader());
    // The supertype is requested by its members key with two extra flags, false and true, unlike
    // the three-argument requests above.
    supertype = (Binding<AppViewPresenter>) linker.requestBinding("members/com.solroro.vuse.wiring.AppViewPresenter", Search$Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public Search$Presenter get() {
    // All constructor dependencies are obtained and the object is built before any field injection
    // takes place.
    Search$Presenter result = new Search$Presenter(parameter_scanService.get(), parameter_connectionService.get(), parameter_identifyService.get(), parameter_model.get(), parameter_callbacks.get(), parameter_preferredDeviceService.get(), parameter_rootDirector.get(), parameter_preferences.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(Search$Presenter object) {
    object.mVuseRepository = field_mVuseRepository.get();
    object.mViewPagerStateHolder = field_mViewPagerStateHolder.get();
    // Superclass members are injected last, after this class's own fields are set.
    supertype.injectMembers(object);
  }

  /**
   * Returns the direct dependencies of the provided instance.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parameter_scanService);
    getBindings.add(parameter_connectionService);
    getBindings.add(parameter_identifyService);
    getBindings.add(parameter_model);
    getBindings.add(parameter_callbacks);
    getBindings.add(parameter_preferredDeviceService);
    getBindings.add(parameter_rootDirector);
    getBindings.add(parameter_preferences);
    // Field and supertype bindings go into the members set because they are needed only when
    // injecting an existing instance.
    injectMembersBindings.add(field_mVuseRepository);
    injectMembersBindings.add(field_mViewPagerStateHolder);
    injectMembersBindings.add(supertype);
  }
}
