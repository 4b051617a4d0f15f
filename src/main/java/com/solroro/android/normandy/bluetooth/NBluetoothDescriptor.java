/*
 * Holds one platform GATT descriptor in a final field, the type DescriptorEvent carries.
 */
package com.solroro.android.normandy.bluetooth;

import android.bluetooth.BluetoothGattDescriptor;

public class NBluetoothDescriptor {
    public final BluetoothGattDescriptor gattDescriptor;

    public NBluetoothDescriptor(BluetoothGattDescriptor gattDescriptor) {
        this.gattDescriptor = gattDescriptor;
    }
}
