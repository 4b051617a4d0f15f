/*
 * Builds the singleton NewDevice$Presenter for Dagger. attach looks up one binding per dependency,
 * and get constructs the presenter from three of them. injectMembers then fills the four @Inject
 * fields and the FlowOwner superclass's members. getDependencies reports the same bindings to the
 * graph. attach must run before get or injectMembers, because every binding field stays null until
 * then.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.core.Main$Callbacks;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.ui.dialogs.BluetoothStateDialogController;
import com.solroro.vuse.ui.views.newdevice.NewDeviceView;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.wiring.FlowOwner;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<NewDevice$Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements including: </p>
 * <ul>
 * <li>Owning the Dagger {@code Binding} for the injected constructor.
 * <li>Injecting the constructor with the Dagger {@code Binding} injectable parameters.
 * <li>Satisfying the {@code MembersInjector} for the supertype {@code FlowOwner}.
 * </ul>
 */
public final class NewDevice$Presenter$$InjectAdapter extends Binding<NewDevice$Presenter> implements MembersInjector<NewDevice$Presenter>, Provider<NewDevice$Presenter> {
  private Binding<Parcer<Object>> parcerBinding;
  private Binding<Main$Callbacks> callbacksBinding;
  private Binding<NewDeviceModel> modelBinding;
  private Binding<BluetoothStateDialogController> btDialogControllerBinding;
  private Binding<PreferredDeviceService> preferredDeviceServiceBinding;
  private Binding<ConnectionService> connectionServiceBinding;
  private Binding<VuseDeviceApi> deviceApiBinding;
  private Binding<FlowOwner<NewDeviceView>> supertype;

  public NewDevice$Presenter$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on the presenter; the
    // second key is the one used when only the members of an existing instance are injected.
    super("com.solroro.vuse.ui.screens.newdevice.NewDevice$Presenter", "members/com.solroro.vuse.ui.screens.newdevice.NewDevice$Presenter", true, NewDevice$Presenter.class);
  }

  @Override public void attach(Linker linker) {
    parcerBinding = (Binding<Parcer<Object>>) linker.requestBinding("flow.Parcer<java.lang.Object>", NewDevice$Presenter.class, getClass().getClassLoader());
    callbacksBinding = (Binding<Main$Callbacks>) linker.requestBinding("com.solroro.vuse.core.Main$Callbacks", NewDevice$Presenter.class, getClass().getClassLoader());
    modelBinding = (Binding<NewDeviceModel>) linker.requestBinding("com.solroro.vuse.ui.screens.newdevice.NewDeviceModel", NewDevice$Presenter.class, getClass().getClassLoader());
    btDialogControllerBinding = (Binding<BluetoothStateDialogController>) linker.requestBinding("com.solroro.vuse.ui.dialogs.BluetoothStateDialogController", NewDevice$Presenter.class, getClass().getClassLoader());
    preferredDeviceServiceBinding = (Binding<PreferredDeviceService>) linker.requestBinding("com.solroro.vuse.domain.services.PreferredDeviceService", NewDevice$Presenter.class, getClass().getClassLoader());
    connectionServiceBinding = (Binding<ConnectionService>) linker.requestBinding("com.solroro.vuse.domain.services.ConnectionService", NewDevice$Presenter.class, getClass().getClassLoader());
    deviceApiBinding = (Binding<VuseDeviceApi>) linker.requestBinding("com.solroro.vuse.vuseapi.VuseDeviceApi", NewDevice$Presenter.class, getClass().getClassLoader());
    // This request uses the members key for FlowOwner, so it covers FlowOwner's field injection
    // rather than constructing one; the extra false and true arguments are the Linker's
    // mustHaveInjections and library flags.
    supertype = (Binding<FlowOwner<NewDeviceView>>) linker.requestBinding("members/com.solroro.vuse.wiring.FlowOwner", NewDevice$Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor parameters go into getBindings, and field and supertype bindings go into
   * injectMembersBindings, mirroring how get and injectMembers use them; when a dependency is
   * added, keep this list in step with attach, get and injectMembers.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parcerBinding);
    getBindings.add(callbacksBinding);
    getBindings.add(modelBinding);
    injectMembersBindings.add(btDialogControllerBinding);
    injectMembersBindings.add(preferredDeviceServiceBinding);
    injectMembersBindings.add(connectionServiceBinding);
    injectMembersBindings.add(deviceApiBinding);
    injectMembersBindings.add(supertype);
  }

  @Override public NewDevice$Presenter get() {
    // Fields are set only after the constructor returns, so the presenter's constructor cannot use
    // mBtDialogController or the other injected fields; by the time get hands the presenter out,
    // they are filled.
    NewDevice$Presenter result = new NewDevice$Presenter(parcerBinding.get(), callbacksBinding.get(), modelBinding.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(NewDevice$Presenter object) {
    object.mBtDialogController = btDialogControllerBinding.get();
    object.mPreferredDeviceService = preferredDeviceServiceBinding.get();
    object.mConnectionService = connectionServiceBinding.get();
    object.mDeviceApi = deviceApiBinding.get();
    // The subclass's own fields are assigned first, then the FlowOwner fields through the
    // supertype binding.
    supertype.injectMembers(object);
  }

}
