package com.solroro.android.normandy.event;

import com.solroro.android.normandy.bluetooth.NBluetoothCharacteristic;

import java.util.UUID;

/**
 * A read, write or change of a characteristic. The value is the one the callback saw.
 */
public class CharacteristicEvent {
    public String address;
    public boolean success;
    public UUID uuid;
    public byte[] value;
    public NBluetoothCharacteristic characteristic;
}
