/*
 * Defines the Bluetooth LE operations a client can call: scanning, connecting, disconnecting,
 * bonding, and reading, writing or subscribing to characteristics by service and characteristic
 * UUID. Most operations return an Observable of later events rather than a direct result. The
 * connection and characteristic-update streams can also be observed on their own.
 */
package com.solroro.android.normandy;

import com.solroro.android.normandy.bluetooth.NBluetoothDevice;
import com.solroro.android.normandy.event.ConnectionStatus;

import java.util.UUID;

import rx.Observable;

public interface INormandy {
    NBluetoothDevice getDevice(String address);

    Observable startScan(long duration);

    Observable connect(NBluetoothDevice device);

    Observable enableNotifications(NBluetoothDevice device, UUID serviceUUID, UUID characteristicUUID);

    void stopScan();

    Observable disconnect(NBluetoothDevice device);

    Observable readCharacteristic(NBluetoothDevice device, UUID serviceUUID, UUID characteristicUUID);

    Observable writeCharacteristic(NBluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value);

    void reset();

    ConnectionStatus getConnectionStatus(NBluetoothDevice device);

    Observable getConnectionObservable();

    Observable getCharacteristicUpdateObservable();

    Observable bond(NBluetoothDevice device);
}
