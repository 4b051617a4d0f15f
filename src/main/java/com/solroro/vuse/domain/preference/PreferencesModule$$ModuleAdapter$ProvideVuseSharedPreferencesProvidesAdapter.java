/*
 * Dagger binding that supplies the app's SharedPreferences under the AppPreferences qualifier.
 * attach must run first to resolve the Application binding; get then passes that Application to
 * PreferencesModule.provideVuseSharedPreferences, and getDependencies reports the Application
 * binding so the object graph can link and check it.
 */
package com.solroro.vuse.domain.preference;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that provides the app's SharedPreferences through {@link PreferencesModule}.
 */
public final class PreferencesModule$$ModuleAdapter$ProvideVuseSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
    implements Provider<SharedPreferences> {
  private final PreferencesModule module;
  private Binding<Application> app;

  public PreferencesModule$$ModuleAdapter$ProvideVuseSharedPreferencesProvidesAdapter(PreferencesModule module) {
    // The key joins the AppPreferences qualifier with the SharedPreferences type and must match
    // the key the module adapter registers; the true flag makes the binding a singleton.
    super("@com.solroro.vuse.domain.preference.AppPreferences()/android.content.SharedPreferences", true, "com.solroro.vuse.domain.preference.PreferencesModule", "provideVuseSharedPreferences");
    this.module = module;
    setLibrary(true);
  }

  @Override 
  public void attach(Linker linker) {
    app = (Binding<Application>) linker.requestBinding("android.app.Application", PreferencesModule.class, getClass().getClassLoader());
  }

  @Override 
  public SharedPreferences get() {
    return module.provideVuseSharedPreferences(app.get());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(app);
  }

}
