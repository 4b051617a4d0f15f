package com.solroro.vuse.ui.views.onboard;

import com.solroro.vuse.ui.screens.onboard.OnboardGeneric;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding Binding} implementation for
 * {@link com.solroro.vuse.ui.views.onboard.OnboardGenericView OnboardGenericView}.
 */
public final class OnboardGenericView$$InjectAdapter
    extends Binding implements MembersInjector {
  private Binding presenter;

  public OnboardGenericView$$InjectAdapter() {
    // The provide key is null because the class is only member-injected. false means the binding
    // is not a singleton.
    super(null, "members/com.solroro.vuse.ui.views.onboard.OnboardGenericView", false, OnboardGenericView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // This key must equal the binding key of OnboardGeneric's nested Presenter, written with $.
    presenter = linker.requestBinding("com.solroro.vuse.ui.screens.onboard.OnboardGeneric$Presenter", OnboardGenericView.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings of the injected members.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Only a members-injection dependency is added, and getBindings stays untouched.
    injectMembersBindings.add(presenter);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  public void injectMembers(OnboardGenericView object) {
    // The field is set from the presenter binding.
    object.presenter = (OnboardGeneric.Presenter) presenter.get();
  }

  @Override
  public void injectMembers(Object object) {
    injectMembers((OnboardGenericView) object);
  }

}
