/*
 * Supplies Main$Callbacks to the Dagger 1 graph as a singleton. attach asks the linker for the
 * Main$Presenter binding, and each get passes that presenter to the module's provides method.
 * attach must run before get, because the presenter binding stays null until then. getDependencies
 * reports that one binding so the graph can check it.
 */
package com.solroro.vuse.core;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code ProvidesBinding<Main$Callbacks>} which delegates to {@code Main$Module.provideCallbacks}.
 */
public final class Main$Module$$ModuleAdapter$ProvideCallbacksProvidesAdapter extends ProvidesBinding<Main$Callbacks> implements Provider<Main$Callbacks> {
  private final Main$Module module;
  private Binding<Main$Presenter> presenter;

  public Main$Module$$ModuleAdapter$ProvideCallbacksProvidesAdapter(Main$Module module) {
    super("com.solroro.vuse.core.Main$Callbacks", true, "com.solroro.vuse.core.Main.Module", "provideCallbacks");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    presenter = (Binding<Main$Presenter>) linker.requestBinding("com.solroro.vuse.core.Main$Presenter", Main$Module.class, getClass().getClassLoader());
  }
  @Override public Main$Callbacks get() {
    return module.provideCallbacks(presenter.get());
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(presenter);
  }
}
