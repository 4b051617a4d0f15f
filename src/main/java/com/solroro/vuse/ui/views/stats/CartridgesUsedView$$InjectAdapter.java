/*
 * Dagger members binding that fills CartridgesUsedView's presenter field. attach asks the Linker
 * for the presenter binding, getDependencies reports it as a member-injection dependency, and
 * injectMembers copies that binding's value into the view. attach must run before injectMembers,
 * since mPresenter stays null until then.
 */
package com.solroro.vuse.ui.views.stats;

import com.solroro.vuse.ui.screens.stats.CartridgesUsed$Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CartridgesUsedView$$InjectAdapter extends Binding<CartridgesUsedView> implements MembersInjector<CartridgesUsedView> {
  private Binding<CartridgesUsed$Presenter> mPresenter;

  public CartridgesUsedView$$InjectAdapter() {
    // The null provide key means this binding only injects members of an existing view and never
    // constructs one.
    super(null, "members/com.solroro.vuse.ui.views.stats.CartridgesUsedView", false, CartridgesUsedView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPresenter = (Binding<CartridgesUsed$Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.stats.CartridgesUsed$Presenter", CartridgesUsedView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(CartridgesUsedView object) {
    object.mPresenter = mPresenter.get();
  }

}
