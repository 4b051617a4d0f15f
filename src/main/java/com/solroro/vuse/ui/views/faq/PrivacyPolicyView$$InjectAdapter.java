/*
 * Fills PrivacyPolicyView's presenter field. attach resolves the PrivacyPolicy$Presenter binding,
 * and injectMembers sets the field from it; the Object overload casts and forwards to the typed
 * one.
 */
package com.solroro.vuse.ui.views.faq;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of members.  Injects the named
 * fields of instances of {@link com.solroro.vuse.ui.views.faq.PrivacyPolicyView}
 * using a {@link dagger.ObjectGraph} being initialized.
 */
public final class PrivacyPolicyView$$InjectAdapter extends Binding implements MembersInjector {
  private Binding mPresenter;

  public PrivacyPolicyView$$InjectAdapter() {
    // A null provide key means this binding only injects members and cannot create the view.
    super(null, "members/com.solroro.vuse.ui.views.faq.PrivacyPolicyView", false, com.solroro.vuse.ui.views.faq.PrivacyPolicyView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = linker.requestBinding("com.solroro.vuse.ui.screens.faq.PrivacyPolicy$Presenter", com.solroro.vuse.ui.views.faq.PrivacyPolicyView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectable, Set injectableAfter) {
    // The presenter goes into the second set because it is needed only to inject members, not to
    // construct the view.
    injectableAfter.add(mPresenter);
  }

  public void injectMembers(com.solroro.vuse.ui.views.faq.PrivacyPolicyView object) {
    object.mPresenter = (com.solroro.vuse.ui.screens.faq.PrivacyPolicy$Presenter) mPresenter.get();
  }

  @Override
  public void injectMembers(Object object) {
    injectMembers((com.solroro.vuse.ui.views.faq.PrivacyPolicyView) object);
  }
}
