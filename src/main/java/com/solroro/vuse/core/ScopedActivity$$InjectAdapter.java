/*
 * Fills the injected mAppContainer field of ScopedActivity subclasses from the object graph, after
 * attach has looked up its binding.
 */
package com.solroro.vuse.core;

import com.solroro.vuse.ui.AppContainer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ScopedActivity$$InjectAdapter extends Binding<ScopedActivity> implements MembersInjector<ScopedActivity> {
  private Binding<AppContainer> mAppContainer;

  public ScopedActivity$$InjectAdapter() {
    // The null provide key means the graph can only inject members and never create an instance,
    // so this adapter has no get(). ScopedActivity is abstract in any case.
    super(null, "members/com.solroro.vuse.core.ScopedActivity", false, ScopedActivity.class);
  }
  @Override
  public void attach(Linker linker) {
    mAppContainer = (Binding<AppContainer>) linker.requestBinding("com.solroro.vuse.ui.AppContainer", ScopedActivity.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAppContainer);
  }
  @Override
  public void injectMembers(ScopedActivity object) {
    object.mAppContainer = mAppContainer.get();
  }
}
