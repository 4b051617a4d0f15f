/*
 * Supplies the Director bound under the Director<Screen> key by asking the linker for the
 * onboarding presenter and handing it to the module's provideDirector.
 */
package com.solroro.vuse.ui.screens.onboard;

import com.solroro.vuse.wiring.Director;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class Onboard$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter extends ProvidesBinding<Director> implements Provider<Director> {
  private final Onboard$Module module;
  private Binding<Onboard$Presenter> presenter;

  public Onboard$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter(Onboard$Module module) {
    // The second argument marks the binding as a singleton, in step with the @Singleton on
    // provideDirector.
    super("com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", true, "com.solroro.vuse.ui.screens.onboard.Onboard.Module", "provideDirector");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // attach must run before get, since presenter stays null until the linker resolves it here.
    presenter = (Binding<Onboard$Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.onboard.Onboard$Presenter", Onboard$Module.class, getClass().getClassLoader());
  }

  @Override public Director get() {
    return module.provideDirector(presenter.get());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(presenter);
  }
}
