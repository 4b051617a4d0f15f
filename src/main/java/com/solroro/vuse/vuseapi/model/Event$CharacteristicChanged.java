/*
 * Immutable record of a characteristic change notification, pairing the remote device's address
 * with the BluetoothGattCharacteristic that changed.
 */
package com.solroro.vuse.vuseapi.model;

import android.bluetooth.BluetoothGattCharacteristic;

public class Event$CharacteristicChanged {
    public final String deviceAddress;
    public final BluetoothGattCharacteristic characteristic;

    public Event$CharacteristicChanged(String address, BluetoothGattCharacteristic characteristic) {
        this.deviceAddress = address;
        this.characteristic = characteristic;
    }
}
