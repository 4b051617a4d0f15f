package com.solroro.vuse.ui.screens.newdevice;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<NewDevice$Callbacks>} implementation which satisfies
 * Dagger's infrastructure requirements including: </p>
 * <ul>
 * <li>Injecting the Dagger {@code Binding<>} delegate's dependencies.
 * <li>Delegate all Provider methods to the Dagger delegate.
 * </ul>
 */
public final class NewDevice$Module$$ModuleAdapter$ProvideCallbacksProvidesAdapter extends ProvidesBinding<NewDevice$Callbacks> implements Provider<NewDevice$Callbacks> {
  private final NewDevice$Module module;
  private Binding<NewDevice$Presenter> presenter;
  public NewDevice$Module$$ModuleAdapter$ProvideCallbacksProvidesAdapter(NewDevice$Module module) {
    // The key must match the Callbacks key registered in the module adapter. The true flag marks
    // the binding singleton, matching @Singleton on provideCallbacks.
    super("com.solroro.vuse.ui.screens.newdevice.NewDevice$Callbacks", true, "com.solroro.vuse.ui.screens.newdevice.NewDevice.Module", "provideCallbacks");
    this.module = module;
    setLibrary(true);
  }
  /**
   * attach must run before get, or presenter is still null.
   */
  @Override public void attach(Linker linker) {
    presenter = (Binding<NewDevice$Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.newdevice.NewDevice$Presenter", NewDevice$Module.class, getClass().getClassLoader());
  }
  @Override public NewDevice$Callbacks get() {
    return module.provideCallbacks(presenter.get());
  }
  /**
   * Reports the presenter as a provision dependency so the graph includes that binding.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(presenter);
  }
}
