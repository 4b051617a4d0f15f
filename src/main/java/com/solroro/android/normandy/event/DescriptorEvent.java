/*
 * Public mutable fields naming a descriptor by device address and by characteristic and descriptor
 * UUID, with a success flag, a value and its wrapper.
 */
package com.solroro.android.normandy.event;

import com.solroro.android.normandy.bluetooth.NBluetoothDescriptor;

import java.util.UUID;

public class DescriptorEvent {
    public String address;
    public UUID characteristicUuid;
    public UUID descriptorUuid;
    public boolean success;
    public byte[] value;
    public NBluetoothDescriptor descriptor;
}
