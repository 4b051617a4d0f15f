/*
 * Feeds NScanner from a BluetoothLeScanner ScanCallback: start and stop pass the one callback
 * instance, each result becomes an NScanResult with a fresh NBluetoothDevice and the raw scan
 * record bytes, and a failure ends the stream with an error.
 */
package com.solroro.android.normandy.scan;

import android.annotation.TargetApi;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import com.solroro.android.normandy.bluetooth.NBluetoothDevice;
import com.solroro.android.normandy.bluetooth.NScanResult;

/**
 * Scans with the BluetoothLeScanner (Lollipop and later).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScanObservable extends NScanner {
    private final BluetoothLeScanner scanner;
    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onResult(new NScanResult(new NBluetoothDevice(result.getDevice()), result.getRssi(),
                    result.getScanRecord().getBytes()));
        }

        @Override
        public void onScanFailed(int errorCode) {
            // If a subscriber is held, onScanError stops the scanner and passes on the error; the
            // code is only copied into the message, so 3 gives Scan failed: 3.
            onScanError(new IllegalStateException("Scan failed: " + errorCode));
        }
    };

    /**
     * Private, so instances come from create, typed as NScanner.
     */
    private ScanObservable(BluetoothLeScanner scanner, long duration) {
        super(duration);
        this.scanner = scanner;
    }

    public static NScanner create(BluetoothLeScanner scanner, long duration) {
        return new ScanObservable(scanner, duration);
    }

    @Override
    protected void startPlatformScan() {
        scanner.startScan(callback);
    }

    @Override
    protected void stopPlatformScan() {
        scanner.stopScan(callback);
    }
}
