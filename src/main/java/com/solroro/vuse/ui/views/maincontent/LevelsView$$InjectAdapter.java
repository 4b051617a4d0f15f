/*
 * Dagger members injector that fills the @Inject presenter field of LevelsView. attach asks the
 * linker for the presenter binding by its class-name key, getDependencies reports it for graph
 * validation, and injectMembers copies an instance into the view, so attach must run before
 * injectMembers.
 */
package com.solroro.vuse.ui.views.maincontent;

import com.solroro.vuse.ui.screens.maincontent.Levels$Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LevelsView$$InjectAdapter extends Binding<LevelsView>
  implements MembersInjector<LevelsView> {
  private Binding<Levels$Presenter> mPresenter;

  public LevelsView$$InjectAdapter() {
    // A null provide key with a members key makes this binding usable only for member injection,
    // not for providing LevelsView instances.
    super(null, "members/com.solroro.vuse.ui.views.maincontent.LevelsView", false, LevelsView.class);
  }

  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    this.mPresenter = (Binding<Levels$Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.maincontent.Levels$Presenter", LevelsView.class, getClass().getClassLoader());
  }

  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(this.mPresenter);
  }

  public void injectMembers(LevelsView object) {
    object.mPresenter = this.mPresenter.get();
  }
}
