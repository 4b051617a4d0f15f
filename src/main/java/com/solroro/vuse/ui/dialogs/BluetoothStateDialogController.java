/*
 * Keeps a Bluetooth-off dialog in step with the adapter state while the owner is started. onStart
 * registers this controller with the state receiver and shows the dialog if Bluetooth is already
 * off. onStop unregisters it and hides the dialog. Between those calls, state callbacks show the
 * dialog on STATE_OFF and dismiss it on STATE_ON. The owner must pair onStart and onStop so the
 * listener is removed again.
 */
package com.solroro.vuse.ui.dialogs;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import com.solroro.vuse.vuseapi.BluetoothStateReceiver;
import com.solroro.vuse.vuseapi.BluetoothStateReceiver$BluetoothStateListener;

import javax.inject.Inject;

public class BluetoothStateDialogController implements BluetoothStateReceiver$BluetoothStateListener {

    private final Dialog mDialog;
    private final BluetoothStateReceiver mReceiver;
    private BluetoothManager mBluetoothManager;

    @Inject
    public BluetoothStateDialogController(Dialog dialog, BluetoothStateReceiver receiver,
                                          BluetoothManager bluetoothManager) {
        mDialog = dialog;
        mReceiver = receiver;
        mBluetoothManager = bluetoothManager;
    }

    @Override
    public void onBluetoothStateChange(int state, Boolean deviceFound) {
        // Only ON and OFF change anything; TURNING_ON, TURNING_OFF and any other state leave the
        // dialog as it is. deviceFound is not read here. The isShowing checks stop a repeated
        // event from showing or dismissing a second time.
        switch (state) {
            case BluetoothAdapter.STATE_ON:
                if (mDialog.isShowing()) mDialog.dismiss();
                break;
            case BluetoothAdapter.STATE_OFF:
                if (!mDialog.isShowing()) mDialog.show();
                break;
        }
    }

    public void onStart() {
        BluetoothAdapter adapter = mBluetoothManager.getAdapter();
        // getAdapter gives null on a device without Bluetooth. In that case no listener is added
        // and the dialog never appears.
        if (adapter != null) {
            mReceiver.addListener(this);
            // Handles Bluetooth that was already off before the listener existed, since no OFF
            // event would arrive for it.
            if (!adapter.isEnabled() && !mDialog.isShowing()) mDialog.show();
        }
    }

    public void onStop() {
        BluetoothAdapter adapter = mBluetoothManager.getAdapter();
        // This is the same null check as in onStart, so removal happens only where registration
        // did.
        if (adapter != null) {
            mReceiver.removeListener(this);
            if (mDialog.isShowing()) mDialog.dismiss();
        }
    }

}
