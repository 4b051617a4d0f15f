/*
 * Supplies FaqContainerView with its presenter from a Dagger object graph. attach looks up the
 * presenter binding by its string key, getDependencies reports that binding, and injectMembers
 * copies the bound instance into the view's field. attach must run before injectMembers, because
 * mPresenter stays null until then.
 */
package com.solroro.vuse.ui.views.faq;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of members.  Injects the named
 * fields of instances of {@link com.solroro.vuse.ui.views.faq.FaqContainerView}
 * using a {@link dagger.ObjectGraph} being initialized.
 */
public final class FaqContainerView$$InjectAdapter extends Binding implements MembersInjector {
  private Binding mPresenter;

  public FaqContainerView$$InjectAdapter() {
    // Only a members key is given, with a null provide key, so this binding fills fields of an
    // existing view and never creates one.
    super(null, "members/com.solroro.vuse.ui.views.faq.FaqContainerView", false, com.solroro.vuse.ui.views.faq.FaqContainerView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = linker.requestBinding("com.solroro.vuse.ui.screens.faq.FaqContainer$Presenter", com.solroro.vuse.ui.views.faq.FaqContainerView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectable, Set injectableAfter) {
    injectableAfter.add(mPresenter);
  }

  public void injectMembers(com.solroro.vuse.ui.views.faq.FaqContainerView object) {
    object.mPresenter = (com.solroro.vuse.ui.screens.faq.FaqContainer$Presenter) mPresenter.get();
  }

  @Override
  public void injectMembers(Object object) {
    injectMembers((com.solroro.vuse.ui.views.faq.FaqContainerView) object);
  }
}
