/*
 * Lets the injector build BluetoothStateDialogController. attach looks up bindings for the dialog,
 * the state receiver and the BluetoothManager. get resolves each one and calls the constructor,
 * and getDependencies reports the three bindings for graph checks. attach has to run before get,
 * because the binding fields stay null until then.
 */
package com.solroro.vuse.ui.dialogs;

import android.app.Dialog;
import android.bluetooth.BluetoothManager;

import com.solroro.vuse.vuseapi.BluetoothStateReceiver;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of dependencies and a {@code Provider} of fully-injected instances of the
 * {@link com.solroro.vuse.ui.dialogs.BluetoothStateDialogController}.
 * Injected constructors, fields, and methods are injected as well.
 */
public final class BluetoothStateDialogController$$InjectAdapter extends Binding<BluetoothStateDialogController> implements Provider<BluetoothStateDialogController> {
  private Binding<Dialog> dialog;
  private Binding<BluetoothStateReceiver> receiver;
  private Binding<BluetoothManager> bluetoothManager;

  public BluetoothStateDialogController$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, so each get builds a new controller. The
    // class argument records which type needs the requested bindings.
    super("com.solroro.vuse.ui.dialogs.BluetoothStateDialogController", "members/com.solroro.vuse.ui.dialogs.BluetoothStateDialogController", false, BluetoothStateDialogController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names. Passing the controller class records who asked for each
    // binding, and the class loader lets the linker resolve these types.
    dialog = (Binding<Dialog>) linker.requestBinding("android.app.Dialog", BluetoothStateDialogController.class, getClass().getClassLoader());
    receiver = (Binding<BluetoothStateReceiver>) linker.requestBinding("com.solroro.vuse.vuseapi.BluetoothStateReceiver", BluetoothStateDialogController.class, getClass().getClassLoader());
    bluetoothManager = (Binding<BluetoothManager>) linker.requestBinding("android.bluetooth.BluetoothManager", BluetoothStateDialogController.class, getClass().getClassLoader());
  }

  @Override
  public BluetoothStateDialogController get() {
    // Arguments follow the constructor order of dialog, receiver and manager; each get() resolves
    // its binding at that moment.
    BluetoothStateDialogController result = new BluetoothStateDialogController(dialog.get(), receiver.get(), bluetoothManager.get());
    return result;
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings are needed only at construction. The controller has no injected fields,
    // so the members set gets nothing.
    getBindings.add(dialog);
    getBindings.add(receiver);
    getBindings.add(bluetoothManager);
  }
}
