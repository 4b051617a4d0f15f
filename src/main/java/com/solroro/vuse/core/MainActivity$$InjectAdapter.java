/*
 * Lets Dagger build a MainActivity and fill its injected fields. attach looks up one binding per
 * field by key string, plus the superclass's members binding, and getDependencies reports those
 * same four to the graph. get constructs the activity with its no-argument constructor and then
 * calls injectMembers. attach must run before get or injectMembers, since the binding fields stay
 * null until then.
 */
package com.solroro.vuse.core;

import com.solroro.vuse.domain.services.HockeyService;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code MainActivity}'s members.  This binding includes
 * bindings for {@code @Inject} annotated fields and methods as well as the
 * members injected by the superclass binding.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity>
    implements Provider<MainActivity>, MembersInjector<MainActivity> {
  private Binding<BluetoothStateReceiver> mBtStateReceiver;
  private Binding<HockeyService> mHockeyService;
  private Binding<NotificationRegistrar> mRegistrar;
  private Binding<ScopedActivity> supertype;

  public MainActivity$$InjectAdapter() {
    // The arguments are the provide key, the members key prefixed with members/, false for not a
    // singleton, and the class the binding is for.
    super("com.solroro.vuse.core.MainActivity", "members/com.solroro.vuse.core.MainActivity", false, MainActivity.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBtStateReceiver = (Binding<BluetoothStateReceiver>) linker.requestBinding("com.solroro.vuse.vuseapi.BluetoothStateReceiver", MainActivity.class, getClass().getClassLoader());
    mHockeyService = (Binding<HockeyService>) linker.requestBinding("com.solroro.vuse.domain.services.HockeyService", MainActivity.class, getClass().getClassLoader());
    mRegistrar = (Binding<NotificationRegistrar>) linker.requestBinding("com.solroro.vuse.core.NotificationRegistrar", MainActivity.class, getClass().getClassLoader());
    // The members/ key asks for ScopedActivity's field injector, not for a provider of
    // ScopedActivity, so the superclass's own injected fields get filled too.
    supertype = (Binding<ScopedActivity>) linker.requestBinding("members/com.solroro.vuse.core.ScopedActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set and none into the get set, because construction in get
    // takes no injected arguments; only field assignment needs them.
    injectMembersBindings.add(mBtStateReceiver);
    injectMembersBindings.add(mHockeyService);
    injectMembersBindings.add(mRegistrar);
    injectMembersBindings.add(supertype);
  }
  @Override
  public MainActivity get() {
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(MainActivity object) {
    object.mBtStateReceiver = mBtStateReceiver.get();
    object.mHockeyService = mHockeyService.get();
    object.mRegistrar = mRegistrar.get();
    // The superclass members are injected after this class's three fields, so both levels are
    // filled before get returns.
    supertype.injectMembers(object);
  }

}
