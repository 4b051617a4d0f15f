/*
 * Builds a page presenter through its constructor. attach looks up the Director<Screen> and page
 * bindings, get reads both and passes them to the presenter's constructor, and getDependencies
 * reports both so the graph can check them.
 */
package com.solroro.vuse.ui.screens.onboard;

import com.solroro.vuse.wiring.Director;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Hand-kept, because the Director key names Director<Screen>, which reflection cannot produce.
 */
public final class OnboardGeneric$Presenter$$InjectAdapter extends Binding<OnboardGeneric.Presenter> implements Provider<OnboardGeneric.Presenter> {
  private Binding<Director> director;
  private Binding<OnboardGeneric> page;

  public OnboardGeneric$Presenter$$InjectAdapter() {
    // The third argument marks the presenter as a singleton, in step with its @Singleton.
    super("com.solroro.vuse.ui.screens.onboard.OnboardGeneric$Presenter", "members/com.solroro.vuse.ui.screens.onboard.OnboardGeneric$Presenter", true, OnboardGeneric.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key string must match the one the onboarding module's adapter contributes exactly, or
    // linking fails.
    director = (Binding<Director>) linker.requestBinding("com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", OnboardGeneric.Presenter.class, getClass().getClassLoader());
    page = (Binding<OnboardGeneric>) linker.requestBinding("com.solroro.vuse.ui.screens.onboard.OnboardGeneric", OnboardGeneric.Presenter.class, getClass().getClassLoader());
  }

  @Override
  public OnboardGeneric.Presenter get() {
    return new OnboardGeneric.Presenter(director.get(), page.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(director);
    getBindings.add(page);
  }
}
