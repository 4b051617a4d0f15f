/*
 * Serves the FAQ scope's Director<Screen>. attach looks up the FAQ presenter binding, get passes
 * the resolved presenter to the module's provideDirector, and getDependencies reports that one
 * binding. The director handed out is the presenter's own inner director.
 */
package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.wiring.Director;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A factory for {@link com.solroro.vuse.ui.screens.faq.FaqContainer$Module#provideDirector(FaqContainer$Presenter)}.
 */
public final class FaqContainer$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter extends ProvidesBinding<Director> implements Provider<Director> {
  private final FaqContainer$Module module;
  private Binding<FaqContainer$Presenter> presenter;

  public FaqContainer$Module$$ModuleAdapter$ProvideDirectorProvidesAdapter(FaqContainer$Module module) {
    // The key carries the generic argument and no qualifier, so it differs from the @RootDirector
    // key the presenter asks for. true makes the binding a singleton, so one director serves the
    // scope.
    super("com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", true, "com.solroro.vuse.ui.screens.faq.FaqContainer.Module", "provideDirector");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Uses the unqualified presenter key; the presenter's @Inject constructor can satisfy it.
    presenter = (Binding<FaqContainer$Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.faq.FaqContainer$Presenter", FaqContainer$Module.class, getClass().getClassLoader());
  }

  @Override
  public Director get() {
    // Resolving the presenter here also builds it if needed, which happens before its director is
    // read.
    return module.provideDirector(presenter.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(presenter);
  }
}
