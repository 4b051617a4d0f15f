/*
 * Turns raw Bluetooth LE scan results from VuseDeviceApi into Vuse device objects.
 * scanForVuseDevices parses each advertisement into AdRecords. It emits a disconnected
 * VuseDevicePhase2Impl only when the advertisement holds both a manufacturer-data record of the
 * accepted form and the Vuse control service UUID, and it drops every other result. stopScan
 * forwards to the same device API.
 */
package com.solroro.vuse.domain.services;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import com.solroro.android.normandy.bluetooth.NScanResult;
import com.solroro.vuse.domain.VuseDevicePhase2Impl;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.device.VuseSoloProtocol;
import com.solroro.vuse.vuseapi.model.AdRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

/**
 * Scans for Vuse devices through VuseDeviceApi.
 */
@Singleton
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VuseScanServiceImpl implements ScanService {

    private static final String TAG = VuseScanServiceImpl.class.getSimpleName();

    /**
     * This is the only source of scan results, and stopScan goes through it too; it is set once by
     * the injected constructor.
     */
    private VuseDeviceApi mDeviceApi;

    @Inject
    public VuseScanServiceImpl(VuseDeviceApi deviceApi) {
        mDeviceApi = deviceApi;
    }

    @Override
    public Observable scanForVuseDevices(long timeoutMillis) {
        // Each scan result maps to an Observable holding one device, or to an empty one, and the
        // stream is flattened, so subscribers receive the devices only.
        return mDeviceApi.scanForDevices(timeoutMillis)
                .flatMap(new Func1<NScanResult, Observable>() {
                    @Override
                    public Observable call(NScanResult result) {
                        BluetoothDevice device = result.device.bluetoothDevice;
                        byte[] scanRecord = result.scanRecord;
                        //to rule out if it has proper adverstisement
                        Observable observable;
                        // An empty scan record has nothing to parse, so the result is dropped
                        // before AdRecord.parseScanRecord is called.
                        if (scanRecord.length < 1) {
                            observable = Observable.empty();
                        } else {
                            //rule out if it has proper service id. or if its manufacturer id is proper
                            List<AdRecord> records = AdRecord.parseScanRecord(scanRecord);
                            // Both flags must be set by records of the same advertisement, and
                            // those records may come in any order.
                            boolean hasManufacturerSpecificData = false;
                            boolean hasControlService = false;
                            for (AdRecord record : records){
                                if (record.getType() == AdRecord.TYPE_MANUFACTURE_DATA){
                                    byte[] data = record.getData();
                                    // Manufacturer data is accepted when it is a single zero byte,
                                    // or three bytes whose last byte is zero. Any other length
                                    // leaves the flag unset.
                                    if(data.length == 1){
                                        if(data[0] == 0x00){
                                            hasManufacturerSpecificData = true;
                                        }
                                    }else if(data.length == 3){
                                        if(data[2] == 0x00){
                                            hasManufacturerSpecificData = true;
                                        }
                                    }
                                }
                                if (record.getType() == AdRecord.TYPE_UUID_128_INC){
                                    // The 128-bit UUID bytes are read in little-endian order, so
                                    // the first getLong yields the low 64 bits and the second the
                                    // high 64 bits. UUID's constructor takes them in the opposite
                                    // order.
                                    ByteBuffer byteBuffer = ByteBuffer.wrap(record.getData()).order(ByteOrder.LITTLE_ENDIAN);
                                    long lsb = byteBuffer.getLong();
                                    long msb = byteBuffer.getLong();
                                    // A compareTo result of zero means both halves match the
                                    // control service UUID.
                                    if (new UUID(msb, lsb).compareTo(VuseSoloProtocol.SERVICE_VUSE_CONTROL_UUID) == 0){
                                        hasControlService = true;
                                    }
                                }
                            }
                            if(hasManufacturerSpecificData && hasControlService){
                                // Address and name come from the scanned BluetoothDevice, and the
                                // current clock time is passed in. The device starts DISCONNECTED,
                                // and the remaining fields are null, zero or false.
                                observable = Observable.just(new VuseDevicePhase2Impl(device.getAddress(),
                                        device.getName(), null, null,
                                        null, null, System.currentTimeMillis(), 0L, 0,
                                        DeviceConnectionState.DISCONNECTED, false, null));
                            } else{
                                //No proper manufacturer data or service id, so return no device
                                observable = Observable.empty();
                            }

                        }
                        return observable;
                    }
                });
    }

    @Override
    public void stopScan() {
        // This ends the scan through the same device API whose results feed scanForVuseDevices.
        mDeviceApi.stopScan();
    }
}
