/*
 * Builds VuseService objects for the Dagger object graph and sets their five @Inject fields: the
 * Bluetooth state receiver, the device API and the three domain services. attach resolves each
 * dependency by its fully qualified type name. getDependencies declares them as members-injection
 * dependencies so the linker can check the graph. get or injectMembers then copy the resolved
 * values onto the service. attach has to run first, because the binding fields start out null.
 */
package com.solroro.vuse.core;

import com.solroro.vuse.domain.services.DeviceStateChangedReceiver;
import com.solroro.vuse.domain.services.FlavorStringChangedReceiver;
import com.solroro.vuse.domain.services.FullUpdateService;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class VuseService$$InjectAdapter extends Binding<VuseService> implements Provider<VuseService>, MembersInjector<VuseService> {
  private Binding<BluetoothStateReceiver> mBluetoothStateReceiver;
  private Binding<VuseDeviceApi> mVuseDeviceApi;
  private Binding<DeviceStateChangedReceiver> mDeviceStateChangedReceiver;
  private Binding<FlavorStringChangedReceiver> mFlavorStringChangedReceiver;
  private Binding<FullUpdateService> mFullUpdateService;

  public VuseService$$InjectAdapter() {
    // The provide key and the members key both name VuseService. false means the binding is not a
    // singleton, so every get() call constructs a separate object.
    super("com.solroro.vuse.core.VuseService", "members/com.solroro.vuse.core.VuseService", false, VuseService.class);
  }
  @Override
  public void attach(Linker linker) {
    // VuseService.class is passed as the requiring class for each lookup. A key that differs from
    // the provided type's name would not match.
    mBluetoothStateReceiver = (Binding<BluetoothStateReceiver>) linker.requestBinding("com.solroro.vuse.vuseapi.BluetoothStateReceiver", VuseService.class, getClass().getClassLoader());
    mVuseDeviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", VuseService.class, getClass().getClassLoader());
    mDeviceStateChangedReceiver = (Binding<DeviceStateChangedReceiver>) linker.requestBinding("com.solroro.vuse.domain.services.DeviceStateChangedReceiver", VuseService.class, getClass().getClassLoader());
    mFlavorStringChangedReceiver = (Binding<FlavorStringChangedReceiver>) linker.requestBinding("com.solroro.vuse.domain.services.FlavorStringChangedReceiver", VuseService.class, getClass().getClassLoader());
    mFullUpdateService = (Binding<FullUpdateService>) linker.requestBinding("com.solroro.vuse.domain.services.FullUpdateService", VuseService.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the service has no constructor parameters.
    injectMembersBindings.add(mBluetoothStateReceiver);
    injectMembersBindings.add(mVuseDeviceApi);
    injectMembersBindings.add(mDeviceStateChangedReceiver);
    injectMembersBindings.add(mFlavorStringChangedReceiver);
    injectMembersBindings.add(mFullUpdateService);
  }
  @Override
  public VuseService get() {
    // The no-argument constructor leaves every injected field null until injectMembers runs.
    VuseService result = new VuseService();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(VuseService object) {
    object.mBluetoothStateReceiver = mBluetoothStateReceiver.get();
    object.mVuseDeviceApi = mVuseDeviceApi.get();
    object.mDeviceStateChangedReceiver = mDeviceStateChangedReceiver.get();
    object.mFlavorStringChangedReceiver = mFlavorStringChangedReceiver.get();
    object.mFullUpdateService = mFullUpdateService.get();
  }
}
