/*
 * Builds the welcome presenter through its constructor. attach resolves the Director<Screen>
 * binding, get then reads it, and getDependencies reports it so the graph can check it.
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
public final class Welcome$Presenter$$InjectAdapter extends Binding<Welcome.Presenter> implements Provider<Welcome.Presenter> {
  private Binding<Director> director;

  public Welcome$Presenter$$InjectAdapter() {
    super("com.solroro.vuse.ui.screens.onboard.Welcome$Presenter", "members/com.solroro.vuse.ui.screens.onboard.Welcome$Presenter", true, Welcome.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key must be spelled exactly as the onboarding module contributes it, or no binding is
    // found.
    director = (Binding<Director>) linker.requestBinding("com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", Welcome.Presenter.class, getClass().getClassLoader());
  }

  @Override
  public Welcome.Presenter get() {
    // Calling get before attach would meet a null director binding.
    return new Welcome.Presenter(director.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(director);
  }
}
