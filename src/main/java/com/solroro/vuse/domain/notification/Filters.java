/*
 * Predicates for RxJava filter() calls on characteristic-change events from the device. The first
 * only compares the characteristic UUID with the device-state UUID. Every other one re-parses the
 * characteristic's raw value into a DeviceState on each call and tests one field against a
 * threshold or constant. Notifier places the UUID check ahead of each parsing predicate, so those
 * predicates only see device-state payloads. The constants hold no state and can be shared across
 * subscriptions.
 */
package com.solroro.vuse.domain.notification;

import com.solroro.vuse.vuseapi.device.VuseSoloProtocol;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.Event$CharacteristicChanged;

import rx.functions.Func1;

/**
 * Set of filters that can be used on {@link com.solroro.vuse.vuseapi.model.Event$CharacteristicChanged} events.
 */
public class Filters {

    /**
     * Passes only events whose characteristic UUID equals the device-state characteristic UUID; it
     * reads no value, so it can run on any characteristic.
     */
    public static final Func1<Event$CharacteristicChanged, Boolean> DEVICE_STATE_CHARACTERISTIC_FILTER = new Func1<Event$CharacteristicChanged, Boolean>() {
        @Override
        public Boolean call(Event$CharacteristicChanged characteristicChanged) {
            return characteristicChanged.characteristic.getUuid().equals(VuseSoloProtocol.CHARACTERISTIC_DEVICE_STATE_UUID);
        }
    };

    public static final Func1<Event$CharacteristicChanged, Boolean> EMPTY_BATTERY_CHARGE_FILTER = new Func1<Event$CharacteristicChanged, Boolean>() {
        @Override
        public Boolean call(Event$CharacteristicChanged characteristicChanged) {
            DeviceState deviceState = DeviceState.parseDeviceStateCharacteristicData(characteristicChanged.characteristic.getValue());
            // Only a level of exactly zero passes; 1 and above are left to the low or normal
            // filters.
            return deviceState.getBatteryLevel() == 0;
        }
    };

    public static final Func1<Event$CharacteristicChanged, Boolean> LOW_BATTERY_CHARGE_FILTER = new Func1<Event$CharacteristicChanged, Boolean>() {
        @Override
        public Boolean call(Event$CharacteristicChanged characteristicChanged) {
            DeviceState deviceState = DeviceState.parseDeviceStateCharacteristicData(characteristicChanged.characteristic.getValue());
            // The range is 1 to 9 inclusive; 0 is excluded, so an event never counts as both empty
            // and low.
            return deviceState.getBatteryLevel() <= 9 && deviceState.getBatteryLevel() > 0;

        }
    };

    public static final Func1<Event$CharacteristicChanged, Boolean> CHARGING_BATTERY_FILTER = new Func1<Event$CharacteristicChanged, Boolean>() {
        @Override
        public Boolean call(Event$CharacteristicChanged characteristicChanged) {
            DeviceState deviceState = DeviceState.parseDeviceStateCharacteristicData(characteristicChanged.characteristic.getValue());
            // Only the general state is tested, not the level, so a charging update with level 5
            // also passes LOW_BATTERY_CHARGE_FILTER.
            return deviceState.getGeneralState() == DeviceState.GeneralState.CHARGING;
        }
    };

    public static final Func1<Event$CharacteristicChanged, Boolean> NORMAL_BATTERY_CHARGE_FILTER = new Func1<Event$CharacteristicChanged, Boolean>() {
        @Override
        public Boolean call(Event$CharacteristicChanged characteristicChanged) {
            DeviceState deviceState = DeviceState.parseDeviceStateCharacteristicData(characteristicChanged.characteristic.getValue());
            // The threshold of 15 leaves a gap: a level from 10 to 14, e.g. 12, passes neither
            // this filter nor LOW_BATTERY_CHARGE_FILTER, so no low or normal notification fires.
            return deviceState.getBatteryLevel() >= 15;
        }
    };

    public static final Func1<Event$CharacteristicChanged, Boolean> LOW_BATTERY_HEALTH_FILTER = new Func1<Event$CharacteristicChanged, Boolean>() {
        @Override
        public Boolean call(Event$CharacteristicChanged characteristicChanged) {
            DeviceState deviceState = DeviceState.parseDeviceStateCharacteristicData(characteristicChanged.characteristic.getValue());
            // The range is 1 to 10 inclusive, one wider than the low charge range; 0 goes to
            // EMPTY_BATTERY_HEALTH_FILTER instead.
            return deviceState.getBatteryHealth() <= 10 && deviceState.getBatteryHealth() > 0;
        }
    };

    public static final Func1<Event$CharacteristicChanged, Boolean> EMPTY_BATTERY_HEALTH_FILTER = new Func1<Event$CharacteristicChanged, Boolean>() {
        @Override
        public Boolean call(Event$CharacteristicChanged characteristicChanged) {
            DeviceState deviceState = DeviceState.parseDeviceStateCharacteristicData(characteristicChanged.characteristic.getValue());
            return deviceState.getBatteryHealth() == 0;
        }
    };

    public static final Func1<Event$CharacteristicChanged, Boolean> EMPTY_CARTRIDGE_FILTER = new Func1<Event$CharacteristicChanged, Boolean>() {
        @Override
        public Boolean call(Event$CharacteristicChanged characteristicChanged) {
            DeviceState deviceState = DeviceState.parseDeviceStateCharacteristicData(characteristicChanged.characteristic.getValue());
            // A level of 0 counts as empty only when the puff count is known; with
            // PUFF_COUNT_UNKNOWN the same level is dropped.
            return deviceState.getCartridgeLevel() == 0 && deviceState.getCurrentPuffCount() != DeviceState.PUFF_COUNT_UNKNOWN;
        }
    };

    public static final Func1<Event$CharacteristicChanged, Boolean> LOW_CARTRIDGE_FILTER = new Func1<Event$CharacteristicChanged, Boolean>() {
        @Override
        public Boolean call(Event$CharacteristicChanged characteristicChanged) {
            DeviceState deviceState = DeviceState.parseDeviceStateCharacteristicData(characteristicChanged.characteristic.getValue());
            // The range is 1 to 10 inclusive; because NORMAL_CARTRIDGE_FILTER takes everything
            // above 10, cartridge levels have no gap: 10 is low, 11 is normal.
            return deviceState.getCartridgeLevel() <= 10 && deviceState.getCartridgeLevel() > 0;
        }
    };

    public static final Func1<Event$CharacteristicChanged, Boolean> NORMAL_CARTRIDGE_FILTER = new Func1<Event$CharacteristicChanged, Boolean>() {
        @Override
        public Boolean call(Event$CharacteristicChanged characteristicChanged) {
            DeviceState deviceState = DeviceState.parseDeviceStateCharacteristicData(characteristicChanged.characteristic.getValue());
            return deviceState.getCartridgeLevel() > 10;
        }
    };

    public static final Func1<Event$CharacteristicChanged, Boolean> CARTRIDGE_ERROR_FILTER = new Func1<Event$CharacteristicChanged, Boolean>() {
        @Override
        public Boolean call(Event$CharacteristicChanged characteristicChanged) {
            DeviceState deviceState = DeviceState.parseDeviceStateCharacteristicData(characteristicChanged.characteristic.getValue());
            // Only the CARTRIDGE_ERROR error state matches; no level is consulted.
            return deviceState.getErrorState().equals(DeviceState.ErrorState.CARTRIDGE_ERROR);
        }
    };
}
