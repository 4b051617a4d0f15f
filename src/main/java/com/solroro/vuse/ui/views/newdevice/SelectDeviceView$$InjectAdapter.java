/*
 * Fills the mPresenter field of an existing SelectDeviceView through Dagger members injection.
 * attach requests the presenter binding from the Linker, getDependencies lists it as a
 * members-injection dependency, and injectMembers assigns its instance, so attach must run first.
 */
package com.solroro.vuse.ui.views.newdevice;

import com.solroro.vuse.ui.screens.newdevice.SelectDevice;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SelectDeviceView$$InjectAdapter extends Binding<SelectDeviceView> implements MembersInjector<SelectDeviceView> {
  private Binding<SelectDevice.Presenter> mPresenter;

  public SelectDeviceView$$InjectAdapter() {
    super(null, "members/com.solroro.vuse.ui.views.newdevice.SelectDeviceView", false, SelectDeviceView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is written with the binary name SelectDevice$Presenter, the runtime name of the
    // nested type, not with the dotted source form.
    mPresenter = (Binding<SelectDevice.Presenter>) linker.requestBinding("com.solroro.vuse.ui.screens.newdevice.SelectDevice$Presenter", SelectDeviceView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(SelectDeviceView object) {
    object.mPresenter = mPresenter.get();
  }
}
