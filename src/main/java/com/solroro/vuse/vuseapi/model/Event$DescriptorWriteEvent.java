/*
 * Immutable record of a descriptor write result, carrying the device address, the
 * BluetoothGattDescriptor written, and the int status of the write.
 */
package com.solroro.vuse.vuseapi.model;

import android.bluetooth.BluetoothGattDescriptor;

public class Event$DescriptorWriteEvent {
    public final String deviceAddress;
    public final BluetoothGattDescriptor descriptor;
    public final int status;

    public Event$DescriptorWriteEvent(String address, BluetoothGattDescriptor descriptor, int status) {
        this.deviceAddress = address;
        this.descriptor = descriptor;
        this.status = status;
    }
}
