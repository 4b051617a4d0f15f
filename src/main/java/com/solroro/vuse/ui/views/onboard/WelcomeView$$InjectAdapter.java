package com.solroro.vuse.ui.views.onboard;

import com.solroro.vuse.ui.screens.onboard.Welcome;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding Binding} implementation for
 * {@link com.solroro.vuse.ui.views.onboard.WelcomeView WelcomeView}.
 */
public final class WelcomeView$$InjectAdapter
    extends Binding implements MembersInjector {
  private Binding mPresenter;

  public WelcomeView$$InjectAdapter() {
    // The provide key is null because the class is only member-injected. false means the binding
    // is not a singleton.
    super(null, "members/com.solroro.vuse.ui.views.onboard.WelcomeView", false, WelcomeView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // This key must match the binding key of Welcome's nested Presenter, with $.
    mPresenter = linker.requestBinding("com.solroro.vuse.ui.screens.onboard.Welcome$Presenter", WelcomeView.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings of the injected members.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // The presenter is the only dependency, and it is members-injection only.
    injectMembersBindings.add(mPresenter);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  public void injectMembers(WelcomeView object) {
    // The field is set from the presenter binding.
    object.mPresenter = (Welcome.Presenter) mPresenter.get();
  }

  @Override
  public void injectMembers(Object object) {
    injectMembers((WelcomeView) object);
  }

}
