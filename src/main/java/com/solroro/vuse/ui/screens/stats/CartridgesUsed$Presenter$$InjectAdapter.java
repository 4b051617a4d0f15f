/*
 * Builds the presenter for the object graph. attach must run first: it looks up each constructor
 * dependency by its string key, with any qualifier written into the key, and also looks up the
 * superclass's members binding. get then calls the constructor with each binding's current value
 * and runs member injection. getDependencies reports the same bindings so the graph can check and
 * link them.
 */
package com.solroro.vuse.ui.screens.stats;

import android.content.SharedPreferences;

import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.ui.views.stats.CartridgesUsedView;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.wiring.Director;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import mortar.ViewPresenter;

public final class CartridgesUsed$Presenter$$InjectAdapter extends Binding<CartridgesUsed$Presenter> implements Provider<CartridgesUsed$Presenter>, MembersInjector<CartridgesUsed$Presenter> {
  private Binding<VuseDeviceApi> deviceApi;
  private Binding<SharedPreferences> preferences;
  private Binding<String> address;
  private Binding<Director> director;
  private Binding<ConnectionService> connectionService;
  private Binding<ViewPresenter<CartridgesUsedView>> supertype;

  public CartridgesUsed$Presenter$$InjectAdapter() {
    // The third argument marks the presenter a singleton, matching its @Singleton annotation.
    super("com.solroro.vuse.ui.screens.stats.CartridgesUsed$Presenter", "members/com.solroro.vuse.ui.screens.stats.CartridgesUsed$Presenter", true, CartridgesUsed$Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", CartridgesUsed$Presenter.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>) linker.requestBinding("@com.solroro.vuse.domain.preference.AppPreferences()/android.content.SharedPreferences", CartridgesUsed$Presenter.class, getClass().getClassLoader());
    // This bare String key matches the address binding contributed by the screen module.
    address = (Binding<String>) linker.requestBinding("java.lang.String", CartridgesUsed$Presenter.class, getClass().getClassLoader());
    director = (Binding<Director>) linker.requestBinding("@com.solroro.vuse.wiring.RootDirector()/com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", CartridgesUsed$Presenter.class, getClass().getClassLoader());
    connectionService = (Binding<ConnectionService>) linker.requestBinding("com.solroro.vuse.domain.services.ConnectionService", CartridgesUsed$Presenter.class, getClass().getClassLoader());
    // This binding is requested for member injection only, so any ViewPresenter fields are filled
    // in after construction.
    supertype = (Binding<ViewPresenter<CartridgesUsedView>>) linker.requestBinding("members/mortar.ViewPresenter", CartridgesUsed$Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public CartridgesUsed$Presenter get() {
    // The arguments follow the constructor's order: device API, preferences, address, director,
    // connection service.
    CartridgesUsed$Presenter result = new CartridgesUsed$Presenter(deviceApi.get(), preferences.get(), address.get(), director.get(), connectionService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceApi);
    getBindings.add(preferences);
    getBindings.add(address);
    getBindings.add(director);
    getBindings.add(connectionService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CartridgesUsed$Presenter object) {
    // Member injection is handed entirely to the superclass binding, because the presenter takes
    // all of its dependencies through the constructor.
    supertype.injectMembers(object);
  }

}
