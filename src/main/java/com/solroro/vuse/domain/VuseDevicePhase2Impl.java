package com.solroro.vuse.domain;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.device.DeviceFlagState;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.StatusData;

import java.util.EnumSet;

/**
 * Phase 2 implementation of the VuseDevice object
 */
public class VuseDevicePhase2Impl implements VuseDevice {

    private final String mAddress;
    private final String mRealName;
    private final String mFlavorString;
    private final DeviceState mDeviceState;
    private final StatusData mStatusData;
    private final long mLastConnectionTime;
    private final DeviceConnectionState mConnectionState;
    private final long mPuffTimeOffset;
    private final int mPuffCountOffset;
    private final String mDeviceType;

    private String mFriendlyName;

    private boolean mPaired;

    /**
     * Public constructor
     */
    public VuseDevicePhase2Impl(String address, String realName, String friendlyName, String flavorString, DeviceState deviceState, StatusData statusData, long lastConnectionTime, long puffTimeOffset, int puffCountOffset, DeviceConnectionState connectionState, boolean paired, String deviceType) {
        // Values are stored as passed, without null checks. getFlags and hasCartridge need a
        // non-null device state, and equals and hashCode need a non-null address.
        this.mAddress = address;
        this.mRealName = realName;
        this.mFriendlyName = friendlyName;
        this.mFlavorString = flavorString;
        this.mDeviceState = deviceState;
        this.mStatusData = statusData;
        this.mLastConnectionTime = lastConnectionTime;
        this.mPuffTimeOffset = puffTimeOffset;
        this.mPuffCountOffset = puffCountOffset;
        this.mConnectionState = connectionState;
        this.mPaired = paired;
        this.mDeviceType = deviceType;
    }

    /**
     * Identity is the address alone, so any VuseDevice with the same address is equal, whatever
     * its name or state. A null address on either side throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof VuseDevice) {
            VuseDevice other = (VuseDevice) o;
            // string compare returns 0 if the strings are the same
            return getAddress().compareTo(other.getAddress()) == 0;
        } else {
            return false;
        }
    }

    /**
     * Returns the address of this device
     */
    @Override
    public String getAddress() {
        return mAddress;
    }

    /**
     * Returns the connection state of this device
     */
    @Override
    public DeviceConnectionState getDeviceConnectionState() {
        return mConnectionState;
    }

    /**
     * Returns the last read device state of this device
     */
    @Override
    public DeviceState getDeviceState() {
        return mDeviceState;
    }

    @Override
    public String getDeviceType() {
        return mDeviceType;
    }

    /**
     * Returns the Enumset of flag states of this device
     */
    @Override
    public EnumSet getFlags() {
        // Each category is checked on its own, so one device can carry several flags at once.
        EnumSet flags = EnumSet.noneOf(DeviceFlagState.class);

        // check battery status
        if (mDeviceState.getBatteryHealth() == 0) {
            flags.add(DeviceFlagState.DEPLETED_BATTERY_HEALTH);
        } else if (mDeviceState.getBatteryHealth() > 0 && mDeviceState.getBatteryHealth() <= 10) {
            flags.add(DeviceFlagState.LOW_BATTERY_HEALTH);
        }
        // The low band for charge is 1 to 9, not 1 to 10 as for health and cartridge.
        if (mDeviceState.getBatteryLevel() == 0) {
            flags.add(DeviceFlagState.DEPLETED_BATTERY_CHARGE);
        } else if (mDeviceState.getBatteryLevel() > 0 && mDeviceState.getBatteryLevel() <= 9) {
            flags.add(DeviceFlagState.LOW_BATTERY_CHARGE);
        }

        // check cartridge status
        if (mDeviceState.getCartridgeLevel() == 0) {
            flags.add(DeviceFlagState.DEPLETED_CARTRIDGE);
        } else if (mDeviceState.getCartridgeLevel() > 0 && mDeviceState.getCartridgeLevel() <= 10) {
            flags.add(DeviceFlagState.LOW_CARTRIDGE);
        }

        // get the error codes from the device state
        DeviceState.ErrorState deviceErrorState;
        // equals is called on the result below, so getErrorState must not return null.
        deviceErrorState = mDeviceState.getErrorState();

        if (deviceErrorState.equals(DeviceState.ErrorState.AMBIENT_TEMP_NOT_SUFFICIENT_FOR_CHARGING)) {
            flags.add(DeviceFlagState.ERROR_AMBIENT_TEMP_NOT_SUFFICIENT_FOR_CHARGING);
        }
        // a puff count of -1 is also reported as a cartridge error
        if (deviceErrorState.equals(DeviceState.ErrorState.CARTRIDGE_ERROR)
                || mDeviceState.getCurrentPuffCount() == DeviceState.PUFF_COUNT_UNKNOWN) {
            flags.add(DeviceFlagState.ERROR_CARTRIDGE);
        }
        if (deviceErrorState.equals(DeviceState.ErrorState.BATTERY_END_OF_LIFE)) {
            flags.add(DeviceFlagState.ERROR_BATTERY_END_OF_LIFE);
        }


        return flags;
    }

    /**
     * Returns the string representation of the flavour of this vuse device's current cartridge
     */
    @Override
    public String getFlavorString() {
        return mFlavorString;
    }

    /**
     * Returns the friendlyname of this vuse device
     */
    @Override
    public String getFriendlyName() {
        return mFriendlyName;
    }

    /**
     * Returns the timestamp of the last recorded connection time of this device
     */
    @Override
    public long getLastConnectionTime() {
        return mLastConnectionTime;
    }

    @Override
    public int getPuffCountOffset() {
        return mPuffCountOffset;
    }

    @Override
    public long getPuffTimeOffset() {
        return mPuffTimeOffset;
    }

    /**
     * Returns the real device name
     */
    @Override
    public String getRealName() {
        return mRealName;
    }

    /**
     * Returns the last read status data of this device
     */
    @Override
    public StatusData getStatusData() {
        return mStatusData;
    }

    /**
     * Returns if this device has a cartridge
     */
    @Override
    public boolean hasCartridge() {
        // This reads the stored device state, so it throws if that state is null.
        return !mDeviceState.isCartridgeDisconnected();
    }

    /**
     * Hash code based on the address that acts as the unique devices identifier
     */
    @Override
    public int hashCode() {
        // This uses only the address, so it stays consistent with equals. The constant factors do
        // not change which devices share a hash.
        return mAddress.hashCode() * 17 * 31;
    }

    /**
     * Returns if this device is paired
     */
    @Override
    public boolean isPaired() {
        return mPaired;
    }

    /**
     * Updates the friendly name of this vuse device
     *
     * @param friendlyName the new friendly name of this vuse device
     */
    @Override
    public void setFriendlyName(String friendlyName) {
        this.mFriendlyName = friendlyName;
    }

}
