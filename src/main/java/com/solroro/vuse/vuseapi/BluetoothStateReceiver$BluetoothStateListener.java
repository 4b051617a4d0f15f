/*
 * Callback that receives a new Bluetooth adapter state and whether the update was forced.
 */
package com.solroro.vuse.vuseapi;

public interface BluetoothStateReceiver$BluetoothStateListener {
    public void onBluetoothStateChange(int newState, Boolean forceUpdate);
}
