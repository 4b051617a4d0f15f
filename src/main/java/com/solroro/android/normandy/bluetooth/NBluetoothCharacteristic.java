/*
 * Holds one platform GATT characteristic in a final field, the type CharacteristicEvent carries.
 */
package com.solroro.android.normandy.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

public class NBluetoothCharacteristic {
    public final BluetoothGattCharacteristic gattCharacteristic;

    public NBluetoothCharacteristic(BluetoothGattCharacteristic gattCharacteristic) {
        this.gattCharacteristic = gattCharacteristic;
    }
}
