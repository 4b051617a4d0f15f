/*
 * Feeds NScanner from the adapter's LeScanCallback: startPlatformScan and stopPlatformScan hand
 * the adapter the same callback instance, and each onLeScan becomes an NScanResult passed to
 * onResult. Nothing in this class calls onScanError, so here the stream ends through stop or the
 * timeout.
 */
package com.solroro.android.normandy.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.solroro.android.normandy.bluetooth.NBluetoothDevice;
import com.solroro.android.normandy.bluetooth.NScanResult;

/**
 * Scans with the adapter's LE scan (before Lollipop).
 */
public class KitKatScanObservable extends NScanner {
    private final BluetoothAdapter adapter;
    private final BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Each result gets a new NBluetoothDevice, so its gatt field is null.
            onResult(new NScanResult(new NBluetoothDevice(device), rssi, scanRecord));
        }
    };

    private KitKatScanObservable(BluetoothAdapter adapter, long duration) {
        super(duration);
        this.adapter = adapter;
    }

    public static NScanner create(BluetoothAdapter adapter, long duration) {
        return new KitKatScanObservable(adapter, duration);
    }

    @Override
    protected void startPlatformScan() {
        adapter.startLeScan(callback);
    }

    @Override
    protected void stopPlatformScan() {
        adapter.stopLeScan(callback);
    }
}
