/*
 * Supplies NotificationService instances to the Dagger object graph and fills their five @Inject
 * fields. The linker first calls attach, which looks up one binding per field type by its fully
 * qualified key. getDependencies then reports those bindings as members-injection dependencies,
 * and get or injectMembers read each binding's value into the matching field. attach has to run
 * before get or injectMembers, because until then the binding fields are still null.
 */
package com.solroro.vuse.core;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.notification.Notifier;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationService$$InjectAdapter extends Binding<NotificationService> implements Provider<NotificationService>, MembersInjector<NotificationService> {
  private Binding<BluetoothStateReceiver> mBtStateReceiver;
  private Binding<Notifier> mNotifier;
  private Binding<VuseRepository> mVuseRepository;
  private Binding<VuseDeviceApi> mVuseDeviceApi;
  private Binding<PreferredDeviceService> mPreferredDeviceService;

  public NotificationService$$InjectAdapter() {
    // The first key lets the graph provide the type and the second serves members injection. false
    // marks the binding as not a singleton, so each get() call builds a new service object.
    super("com.solroro.vuse.core.NotificationService", "members/com.solroro.vuse.core.NotificationService", false, NotificationService.class);
  }
  @Override
  public void attach(Linker linker) {
    // NotificationService.class is passed as the class that requires each binding. Each key must
    // match the provided type's fully qualified name exactly.
    mBtStateReceiver = (Binding<BluetoothStateReceiver>) linker.requestBinding("com.solroro.vuse.vuseapi.BluetoothStateReceiver", NotificationService.class, getClass().getClassLoader());
    mNotifier = (Binding<Notifier>) linker.requestBinding("com.solroro.vuse.domain.notification.Notifier", NotificationService.class, getClass().getClassLoader());
    mVuseRepository = (Binding<VuseRepository>) linker.requestBinding("com.solroro.vuse.domain.data.VuseRepository", NotificationService.class, getClass().getClassLoader());
    mVuseDeviceApi = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", NotificationService.class, getClass().getClassLoader());
    mPreferredDeviceService = (Binding<PreferredDeviceService>) linker.requestBinding("com.solroro.vuse.domain.services.PreferredDeviceService", NotificationService.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members-injection set and none into getBindings, because the service
    // receives them through fields rather than constructor parameters.
    injectMembersBindings.add(mBtStateReceiver);
    injectMembersBindings.add(mNotifier);
    injectMembersBindings.add(mVuseRepository);
    injectMembersBindings.add(mVuseDeviceApi);
    injectMembersBindings.add(mPreferredDeviceService);
  }
  @Override
  public NotificationService get() {
    // The no-argument constructor leaves every injected field empty until injectMembers fills
    // them, before the object is returned.
    NotificationService result = new NotificationService();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(NotificationService object) {
    object.mBtStateReceiver = mBtStateReceiver.get();
    object.mNotifier = mNotifier.get();
    object.mVuseRepository = mVuseRepository.get();
    object.mVuseDeviceApi = mVuseDeviceApi.get();
    object.mPreferredDeviceService = mPreferredDeviceService.get();
  }
}
