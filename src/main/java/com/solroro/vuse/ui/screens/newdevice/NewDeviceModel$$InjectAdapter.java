package com.solroro.vuse.ui.screens.newdevice;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<NewDeviceModel>} implementation which satisfies
 * Dagger's infrastructure requirements including: </p>
 * <ul>
 * <li>Owning the Dagger {@code Binding} for the injected constructor.
 * </ul>
 */
public final class NewDeviceModel$$InjectAdapter extends Binding<NewDeviceModel> implements Provider<NewDeviceModel> {
  public NewDeviceModel$$InjectAdapter() {
    super("com.solroro.vuse.ui.screens.newdevice.NewDeviceModel", "members/com.solroro.vuse.ui.screens.newdevice.NewDeviceModel", true, NewDeviceModel.class);
  }

  /**
   * The model has no dependencies and no injected fields, so there is no attach or member
   * injection. The key matches the provideModel key in the module adapter.
   */
  @Override public NewDeviceModel get() {
    return new NewDeviceModel();
  }

}
