/*
 * Injects QuickTipView's presenter from a Dagger object graph. attach resolves the binding by its
 * string key, getDependencies lists it as needed for field injection, and injectMembers assigns
 * the bound instance to the view.
 */
package com.solroro.vuse.ui.views.faq;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of members.  Injects the named
 * fields of instances of {@link com.solroro.vuse.ui.views.faq.QuickTipView}
 * using a {@link dagger.ObjectGraph} being initialized.
 */
public final class QuickTipView$$InjectAdapter extends Binding implements MembersInjector {
  private Binding mPresenter;

  public QuickTipView$$InjectAdapter() {
    // Only a members key is given, so this binding fills fields of an existing view and offers no
    // way to create one.
    super(null, "members/com.solroro.vuse.ui.views.faq.QuickTipView", false, com.solroro.vuse.ui.views.faq.QuickTipView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = linker.requestBinding("com.solroro.vuse.ui.screens.faq.QuickTip$Presenter", com.solroro.vuse.ui.views.faq.QuickTipView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectable, Set injectableAfter) {
    injectableAfter.add(mPresenter);
  }

  public void injectMembers(com.solroro.vuse.ui.views.faq.QuickTipView object) {
    object.mPresenter = (com.solroro.vuse.ui.screens.faq.QuickTip$Presenter) mPresenter.get();
  }

  @Override
  public void injectMembers(Object object) {
    injectMembers((com.solroro.vuse.ui.views.faq.QuickTipView) object);
  }
}
