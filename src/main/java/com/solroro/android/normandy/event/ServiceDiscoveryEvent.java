/*
 * A success flag with the list of wrapped services, both public and mutable.
 */
package com.solroro.android.normandy.event;

import com.solroro.android.normandy.bluetooth.NBluetoothService;

import java.util.List;

public class ServiceDiscoveryEvent {
    public boolean success;
    public List<NBluetoothService> services;
}
