/*
 * Exposes the FAQ presenter under the ToolbarController key, so FAQ screens can drive the toolbar
 * without depending on the presenter type. attach looks up the presenter binding, and get passes
 * its value to provideToolbar, which returns that same object. getDependencies reports the
 * presenter binding for graph checks.
 */
package com.solroro.vuse.ui.screens.faq;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A factory for {@link com.solroro.vuse.ui.screens.faq.FaqContainer$Module#provideToolbar(FaqContainer$Presenter)}.
 */
public final class FaqContainer$Module$$ModuleAdapter$ProvideToolbarProvidesAdapter extends ProvidesBinding<FaqContainer$ToolbarController> implements Provider<FaqContainer$ToolbarController> {
  private final FaqContainer$Module module;
  private Binding<FaqContainer$Presenter> presenter;

  public FaqContainer$Module$$ModuleAdapter$ProvideToolbarProvidesAdapter(FaqContainer$Module module) {
    // true marks this as a singleton binding. With a singleton presenter, every request gets the
    // same object.
    super("com.solroro.vuse.ui.screens.faq.FaqContainer$ToolbarController", true, "com.solroro.vuse.ui.screens.faq.FaqContainer.Module", "provideToolbar");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Same unqualified presenter key as the director binding, so both bindings resolve to one
    // presenter within the scope.
    presenter = (Binding<FaqContainer$Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.faq.FaqContainer$Presenter", FaqContainer$Module.class, getClass().getClassLoader());
  }

  @Override
  public FaqContainer$ToolbarController get() {
    return module.provideToolbar(presenter.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(presenter);
  }
}
