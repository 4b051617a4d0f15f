package com.solroro.android.normandy.bluetooth;

/**
 * One advertisement heard by a scan: the device, its signal strength and the raw scan record.
 */
public class NScanResult {
    public final NBluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;

    public NScanResult(NBluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }
}
