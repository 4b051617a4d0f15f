package com.solroro.android.normandy.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.solroro.android.normandy.event.BondState;

/**
 * A remote device, with the gatt that Normandy keeps for it (null when none is stored).
 */
public class NBluetoothDevice {
    public final BluetoothDevice bluetoothDevice;
    public BluetoothGatt gatt;

    public NBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public String getAddress() {
        return bluetoothDevice.getAddress();
    }

    public String getName() {
        return bluetoothDevice.getName();
    }

    public BondState getBondState() {
        switch (bluetoothDevice.getBondState()) {
            case BluetoothDevice.BOND_BONDED:
                return BondState.BOND_BONDED;
            case BluetoothDevice.BOND_BONDING:
                return BondState.BOND_BONDING;
            default:
                return BondState.BOND_NONE;
        }
    }

    /**
     * False when the bonding could not be started.
     */
    public boolean createBond() {
        return bluetoothDevice.createBond();
    }
}
