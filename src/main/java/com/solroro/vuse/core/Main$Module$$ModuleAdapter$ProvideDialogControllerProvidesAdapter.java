/*
 * Supplies BluetoothStateDialogController from three dependencies: the root Director, the
 * BluetoothStateReceiver and the system BluetoothManager. attach fetches all three bindings from
 * the linker, and get reads each one and passes them to the module in that order. getDependencies
 * lists the same three for graph validation. get must follow attach, since every binding field is
 * null before it.
 */
package com.solroro.vuse.core;

import android.bluetooth.BluetoothManager;

import com.solroro.vuse.ui.dialogs.BluetoothStateDialogController;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver;
import com.solroro.vuse.wiring.Director;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code ProvidesBinding<BluetoothStateDialogController>} which delegates to
 * {@code Main$Module.provideDialogController}.
 */
public final class Main$Module$$ModuleAdapter$ProvideDialogControllerProvidesAdapter extends ProvidesBinding<BluetoothStateDialogController> implements Provider<BluetoothStateDialogController> {
  private final Main$Module module;
  private Binding<Director> director;
  private Binding<BluetoothStateReceiver> receiver;
  private Binding<BluetoothManager> bluetoothManager;

  public Main$Module$$ModuleAdapter$ProvideDialogControllerProvidesAdapter(Main$Module module) {
    // Not a singleton, matching the unannotated module method, so each get builds a new controller
    // with a new dialog.
    super("com.solroro.vuse.ui.dialogs.BluetoothStateDialogController", false, "com.solroro.vuse.core.Main.Module", "provideDialogController");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    // This key must equal the one ProvideDirectorProvidesAdapter registers, including the
    // RootDirector qualifier and the Director<Screen> type, or it resolves to a different binding
    // or to none.
    director = (Binding<Director>) linker.requestBinding("@com.solroro.vuse.wiring.RootDirector()/com.solroro.vuse.wiring.Director<com.solroro.vuse.wiring.Screen>", Main$Module.class, getClass().getClassLoader());
    receiver = (Binding<BluetoothStateReceiver>) linker.requestBinding("com.solroro.vuse.vuseapi.BluetoothStateReceiver", Main$Module.class, getClass().getClassLoader());
    bluetoothManager = (Binding<BluetoothManager>) linker.requestBinding("android.bluetooth.BluetoothManager", Main$Module.class, getClass().getClassLoader());
  }
  @Override public BluetoothStateDialogController get() {
    return module.provideDialogController(director.get(), receiver.get(), bluetoothManager.get());
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(director);
    getBindings.add(receiver);
    getBindings.add(bluetoothManager);
  }
}
