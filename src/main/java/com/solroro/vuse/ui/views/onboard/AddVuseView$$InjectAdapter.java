package com.solroro.vuse.ui.views.onboard;

import com.solroro.vuse.ui.screens.onboard.AddVuse;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding Binding} implementation for
 * {@link com.solroro.vuse.ui.views.onboard.AddVuseView AddVuseView}.
 */
public final class AddVuseView$$InjectAdapter
    extends Binding implements MembersInjector {
  private Binding mPresenter;

  public AddVuseView$$InjectAdapter() {
    // The provide key is null because this class only gets its fields injected. false marks the
    // binding as not a singleton.
    super(null, "members/com.solroro.vuse.ui.views.onboard.AddVuseView", false, AddVuseView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // This key must match the presenter's binding key exactly, with $ for the nested class.
    mPresenter = linker.requestBinding("com.solroro.vuse.ui.screens.onboard.AddVuse$Presenter", AddVuseView.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings of the injected members.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // The presenter is a members-injection dependency, not a get-binding.
    injectMembersBindings.add(mPresenter);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  public void injectMembers(AddVuseView object) {
    // Each call sets the field from the presenter binding.
    object.mPresenter = (AddVuse.Presenter) mPresenter.get();
  }

  @Override
  public void injectMembers(Object object) {
    injectMembers((AddVuseView) object);
  }

}
