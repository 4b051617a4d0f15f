package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.wiring.Director;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<Director>} implementation which satisfies
 * Dagger's infrastructure requirements including: </p>
 * <ul>
 * <li>Injecting the Dagger {@code Binding<>} delegate's dependencies.
 * <li>Delegate all Provider methods to the Dagger delegate.
 * </ul>
 */
public final class NewDevice$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter extends ProvidesBinding<Director> implements Provider<Director> {
  private final NewDevice$Module module;
  private Binding<NewDevice$Presenter> presenter;
  public NewDevice$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter(NewDevice$Module module) {
    // The key carries the Screen type argument, so lookups must use this exact string and not the
    // raw Director name.
    super("com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", true, "com.solroro.vuse.ui.screens.newdevice.NewDevice.Module", "provideDirector");
    this.module = module;
    setLibrary(true);
  }
  /**
   * attach must run before get, or presenter is still null.
   */
  @Override public void attach(Linker linker) {
    presenter = (Binding<NewDevice$Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.newdevice.NewDevice$Presenter", NewDevice$Module.class, getClass().getClassLoader());
  }
  @Override public Director get() {
    // Returns the Director owned by the presenter, not a new one.
    return module.provideDirector(presenter.get());
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(presenter);
  }
}
