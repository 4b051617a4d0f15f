/*
 * Holds one platform GATT service in a final field; ServiceDiscoveryEvent carries a list of these.
 */
package com.solroro.android.normandy.bluetooth;

import android.bluetooth.BluetoothGattService;

public class NBluetoothService {
    public final BluetoothGattService gattService;

    public NBluetoothService(BluetoothGattService gattService) {
        this.gattService = gattService;
    }
}
