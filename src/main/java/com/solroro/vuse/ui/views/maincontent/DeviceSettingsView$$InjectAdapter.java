/*
 * Dagger members-injection binding that fills DeviceSettingsView's @Inject Presenter field when
 * Mortar.inject runs in the view's constructor. The linker calls attach to resolve the Presenter
 * binding by its key, getDependencies reports that binding as a members dependency, and
 * injectMembers copies a Presenter into the view, so attach must run before injectMembers.
 */
package com.solroro.vuse.ui.views.maincontent;

import com.solroro.vuse.ui.screens.maincontent.DeviceSettings.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DeviceSettingsView$$InjectAdapter extends Binding<DeviceSettingsView> implements MembersInjector<DeviceSettingsView> {
  private Binding<Presenter> mPresenter;

  public DeviceSettingsView$$InjectAdapter() {
    // Registered under a members key with no provide key and not as a singleton, so it fills
    // fields of a view built elsewhere rather than constructing one.
    super(null, "members/com.solroro.vuse.ui.views.maincontent.DeviceSettingsView", false, com.solroro.vuse.ui.views.maincontent.DeviceSettingsView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPresenter = (Binding<Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.maincontent.DeviceSettings$Presenter", com.solroro.vuse.ui.views.maincontent.DeviceSettingsView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(com.solroro.vuse.ui.views.maincontent.DeviceSettingsView object) {
    object.mPresenter = mPresenter.get();
  }

}
