/*
 * Fills MainView's injected presenter field. The provide key is null, so this binding only injects
 * members into a view that already exists; MainView calls it through Mortar from its constructor.
 * attach must resolve the Main$Presenter binding before injectMembers runs.
 */
package com.solroro.vuse.core;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code MainView}'s members.  This binding includes
 * bindings for {@code @Inject} annotated fields and methods.
 */
public final class MainView$$InjectAdapter extends Binding<MainView>
    implements MembersInjector<MainView> {
  private Binding<Main$Presenter> mPresenter;

  public MainView$$InjectAdapter() {
    super(null, "members/com.solroro.vuse.core.MainView", false, MainView.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPresenter = (Binding<Main$Presenter>) linker.requestBinding("com.solroro.vuse.core.Main$Presenter", MainView.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }
  @Override
  public void injectMembers(MainView object) {
    object.mPresenter = mPresenter.get();
  }

}
