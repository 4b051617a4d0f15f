/*
 * Exposes the presenter's own Director as the root director singleton. attach requests the
 * Main$Presenter binding, and get hands that presenter to provideDirector, which returns its
 * getDirector() result. Because the presenter is itself a singleton, every request gets the
 * director the presenter navigates with.
 */
package com.solroro.vuse.core;

import com.solroro.vuse.wiring.Director;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<Director>} which delegates to the provides method Main$Module.provideDirector.
 */
public final class Main$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter extends ProvidesBinding<Director> implements Provider<Director> {
  private final Main$Module module;
  private Binding<Main$Presenter> presenter;

  public Main$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter(Main$Module module) {
    // Consumers such as the dialog controller adapter request this qualified key verbatim.
    super("@com.solroro.vuse.wiring.RootDirector()/com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", true, "com.solroro.vuse.core.Main.Module", "provideDirector");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    presenter = (Binding<Main$Presenter>) linker.requestBinding("com.solroro.vuse.core.Main$Presenter", Main$Module.class, getClass().getClassLoader());
  }
  @Override public Director get() {
    return module.provideDirector(presenter.get());
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(presenter);
  }
}
