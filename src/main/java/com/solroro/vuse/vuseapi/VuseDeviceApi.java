/*
 * Contract for working with a Bluetooth device by address: scanning, connecting and disconnecting,
 * reading device data, toggling settings, enabling notifications and observing update streams.
 * Most operations return a raw rx Observable, so callers must know which type each one emits. The
 * synchronous calls give the connection state, the device object, bonding status and whether a
 * characteristic exists.
 */
package com.solroro.vuse.vuseapi;

import com.solroro.android.normandy.bluetooth.NBluetoothDevice;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.model.DeviceState;

import java.util.UUID;

import rx.Observable;

public interface VuseDeviceApi {

	Observable scanForDevices(long timeout);
	void stopScan();
	DeviceConnectionState getConnectionState(String deviceAddress);
	NBluetoothDevice getDevice(String deviceAddress);
	Observable connect(String deviceAddress);
	Observable disconnect(String deviceAddress);
	Observable observeConnectionChanges();
	Observable readDeviceType(String deviceAddress);
	Observable readStatusData(String deviceAddress);
	Observable readFindVuseFlagState(String deviceAddress);
	Observable readFlavorString(String deviceAddress);
	Observable toggleStealthMode(String deviceAddress);
	Observable toggleConnLossLock(String deviceAddress);
	Observable toggleManualLock(String deviceAddress);
	Observable triggerIdentify(String deviceAddress);
	Observable readDeviceState(String deviceAddress);
	Observable enableDeviceStateNotifications(String deviceAddress);
	Observable enableControlStateNotifications(String deviceAddress);
	Observable readPowerBoostLevel(String deviceAddress);
	Observable writePowerBoostLevel(String deviceAddress, DeviceState.PowerBoostLevel level);
	Observable enablePowerBoostLevelNotifications(String deviceAddress);
	Observable enableFlavorNotifications(String deviceAddress);
	Observable toggleAudioSetting(String deviceAddress);
	Observable observeCharacteristicUpdates();
	Observable bond(String deviceAddress);
	Observable triggerFullUpdate(String deviceAddress);
	Observable observeControlStateUpdates();
	Observable observePowerBoostLevelUpdates();
	boolean isBonded(String deviceAddress);
	Boolean hasCharacteristic(String deviceAddress, UUID serviceUuid, UUID characteristicUuid);

	/**
	 * Takes no address, so it applies to the whole API rather than to a single device.
	 */
	void resetForBluetoothTurnedOn();
}
