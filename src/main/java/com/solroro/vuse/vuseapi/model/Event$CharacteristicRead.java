/*
 * Immutable record of a characteristic read result: the device address, the characteristic that
 * was read, and the int status code reported for the read.
 */
package com.solroro.vuse.vuseapi.model;

import android.bluetooth.BluetoothGattCharacteristic;

public class Event$CharacteristicRead {
    public final String deviceAddress;
    public final BluetoothGattCharacteristic characteristic;
    public final int status;

    public Event$CharacteristicRead(String address, BluetoothGattCharacteristic characteristic, int status) {
        this.deviceAddress = address;
        this.characteristic = characteristic;
        this.status = status;
    }
}
