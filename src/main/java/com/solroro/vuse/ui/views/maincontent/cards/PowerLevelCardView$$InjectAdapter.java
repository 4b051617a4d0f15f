/*
 * Injects the presenter into a power-level card view for the Dagger object graph. attach asks the
 * linker for the presenter binding, getDependencies reports it as a members-injection dependency,
 * and injectMembers copies that binding's value into the view's field, so attach must run before
 * injectMembers.
 */
package com.solroro.vuse.ui.views.maincontent.cards;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection adapter for the UI view
 */
public final class PowerLevelCardView$$InjectAdapter extends Binding<PowerLevelCardView> implements MembersInjector<PowerLevelCardView> {
  private Binding<PowerLevelCardPresenter> mPresenter;

  public PowerLevelCardView$$InjectAdapter() {
    // No provide key is passed, so this binding only injects members into an existing view and
    // never constructs one.
    super(null, "members/com.solroro.vuse.ui.views.maincontent.cards.PowerLevelCardView", false, PowerLevelCardView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPresenter = (Binding<PowerLevelCardPresenter>) linker.requestBinding("com.solroro.vuse.ui.views.maincontent.cards.PowerLevelCardPresenter", PowerLevelCardView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(PowerLevelCardView instance) {
    instance.mPresenter = mPresenter.get();
  }
}
