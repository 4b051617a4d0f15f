package com.solroro.vuse.domain.data;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.model.DeviceState;

import java.util.List;

import rx.Observable;

/**
 * Defines the interface of a vuse device model store
 */
public interface VuseRepository {

    /**
     * Adds a new device to the data store
     */
    void add(VuseDevice device);

    /**
     * Returns a list of all active devices
     */
    List<VuseDevice> getAllActiveDevices();

    /**
     * Returns the vuse device with the given address, or null
     */
    VuseDevice get(String address);

    /**
     * Returns an observable that emits every time a device is added through the repository
     */
    Observable<String> getDeviceAddedStream();

    /**
     * Returns a stream of events that happen when a device has been removed from the system
     */
    Observable<String> getDeviceRemovedStream();

    /**
     * Returns a stream of events that happen when a device has changed their device state
     */
    Observable<VuseDevice> getDeviceStateChangedStream();

    /**
     * Returns an observable that emits every time a flavour string is changed on one of the devices.
     */
    Observable<VuseDevice> getFlavorStringChangedStream();

    /**
     * Returns an observable that emits every time a friendly name is changed on one of the devices.
     */
    Observable<VuseDevice> getFriendlyNameChangedStream();

    /**
     * Returns an observable that emits every time a new status data set is load on one of the devices.
     */
    Observable<VuseDevice> getStatusDataChangedStream();

    /**
     * Removed a device from the repository
     */
    void remove(String address);

    /**
     * Updates the connection state of the device
     */
    void updateConnectState(String address, DeviceConnectionState connectionState);

    /**
     * Updates the connection loss lock state of the device
     */
    void updateConnectionLossLockState(String address, boolean connectionLossLockState);

    /**
     * Update the device state of the device
     */
    void updateDeviceState(String address, DeviceState deviceState);

    /**
     * Update the flavor string of a device
     */
    void updateFlavorString(String address, String flavorString);

    /**
     * Updates the friendly name of a device
     */
    void updateFriendlyName(String address, String name);

    /**
     * Updates the last connection time of a device
     */
    void updateLastConnectionTime(String address, long lastConnectionTime);

    /**
     * Updates the manual range lock state of a device
     */
    void updateManualRangeLockState(String address, boolean manualRangeLockState);

    /**
     * Updates the paired state of a device
     */
    void updatePairStatus(String address, Boolean paired);

    /**
     * Update the status data of the device
     */
    void updateStatusData(String address, int totalMultiPuff, int totalPuffTime);

    /**
     * Updates the stealth mode state of a device
     */
    void updateStealthModeState(String address, boolean stealthModeState);

}
