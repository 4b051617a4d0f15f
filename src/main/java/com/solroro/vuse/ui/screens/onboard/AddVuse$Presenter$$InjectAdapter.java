/*
 * Lets Dagger build AddVuse.Presenter through a hand-written binding. attach asks the linker for
 * the Director, Main$Callbacks and VuseRepository bindings by key, and get constructs a presenter
 * from their current values. getDependencies reports the same three bindings so the graph can
 * validate them. attach has to run before get, since the binding fields start out null.
 */
package com.solroro.vuse.ui.screens.onboard;

import com.solroro.vuse.core.Main$Callbacks;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.wiring.Director;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Hand-kept, because the Director key names Director<Screen>, which reflection cannot produce.
 */
public final class AddVuse$Presenter$$InjectAdapter extends Binding<AddVuse.Presenter> implements Provider<AddVuse.Presenter> {
  private Binding<Director> director;
  private Binding<Main$Callbacks> callbacks;
  private Binding<VuseRepository> repository;

  public AddVuse$Presenter$$InjectAdapter() {
    // Passes the provide key, the members key, a singleton flag set to true and the presenter
    // class as the requirer.
    super("com.solroro.vuse.ui.screens.onboard.AddVuse$Presenter", "members/com.solroro.vuse.ui.screens.onboard.AddVuse$Presenter", true, AddVuse.Presenter.class);
  }

  @Override
  public void attach(Linker linker) {
    director = (Binding<Director>) linker.requestBinding("com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", AddVuse.Presenter.class, getClass().getClassLoader());
    callbacks = (Binding<Main$Callbacks>) linker.requestBinding("com.solroro.vuse.core.Main$Callbacks", AddVuse.Presenter.class, getClass().getClassLoader());
    repository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", AddVuse.Presenter.class, getClass().getClassLoader());
  }

  @Override
  public AddVuse.Presenter get() {
    // Builds a new presenter on each call of get, with arguments in the order director, callbacks,
    // repository.
    return new AddVuse.Presenter(director.get(), callbacks.get(), repository.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are reported, and injectMembersBindings is left untouched.
    getBindings.add(director);
    getBindings.add(callbacks);
    getBindings.add(repository);
  }
}
