/*
 * Fills the mPresenter field of an existing SearchViewImpl through Dagger members injection.
 * attach looks up the presenter binding by key through the Linker, getDependencies reports it as a
 * members-injection dependency, and injectMembers assigns its instance, so attach must run before
 * injectMembers.
 */
package com.solroro.vuse.ui.views.newdevice;

import com.solroro.vuse.ui.screens.newdevice.Search$Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SearchViewImpl$$InjectAdapter extends Binding<SearchViewImpl> implements MembersInjector<SearchViewImpl> {
  private Binding<Search$Presenter> mPresenter;

  public SearchViewImpl$$InjectAdapter() {
    // A null provide key with the members/ key makes this binding inject fields into an existing
    // view rather than construct one; false marks it as not a singleton.
    super(null, "members/com.solroro.vuse.ui.views.newdevice.SearchViewImpl", false, SearchViewImpl.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPresenter = (Binding<Search$Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.newdevice.Search$Presenter", SearchViewImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(SearchViewImpl object) {
    object.mPresenter = mPresenter.get();
  }
}
