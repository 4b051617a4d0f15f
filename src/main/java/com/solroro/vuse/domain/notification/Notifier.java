package com.solroro.vuse.domain.notification;

import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.Event$CharacteristicChanged;

import rx.Observable;
import rx.functions.Func1;

/**
 * Used to craft any kind of notifications regarding the state of the device.
 */
public class Notifier {

    /**
     * Every on* method subscribes to this API's characteristic update stream separately.
     */
    private VuseDeviceApi mVuseDeviceApi;

    public Notifier(VuseDeviceApi vuseDeviceApi) {
        this.mVuseDeviceApi = vuseDeviceApi;
    }

    /**
     * Listens/Watches if the device is being charged. This is interpreted as the device reporting a 'charging'
     * general state.
     *
     * @return {@link Observable} emitting the device's {@link com.solroro.vuse.vuseapi.model.DeviceState} when the battery is charging.
     */
    public Observable<DeviceState> onBatteryCharging() {

        // The UUID filter runs before the charging filter and the map, so only device-state
        // payloads get parsed. The value is parsed twice, once in the filter and again in the map.
        return mVuseDeviceApi.observeCharacteristicUpdates()
                .filter(Filters.DEVICE_STATE_CHARACTERISTIC_FILTER)
                .filter(Filters.CHARGING_BATTERY_FILTER)
                .map(new Func1<Event$CharacteristicChanged, DeviceState>() {
                    @Override
                    public DeviceState call(Event$CharacteristicChanged characteristicChanged) {
                        return DeviceState.parseDeviceStateCharacteristicData(
                                characteristicChanged.characteristic.getValue());
                    }
                });
    }

    /**
     * Listens/Watches for cases where the device's battery exists, but the charge remaining inside it has been completely depleted.
     * Each notification carries the address of the device it originated from.
     *
     * @return {@link Observable} emitting the {@link NotificationData} when the battery charge is depleted.
     */
    public Observable<NotificationData> onBatteryEmpty() {

        // Nothing here suppresses repeats, so each matching update emits again. Because the filter
        // requires level 0, the emitted value is always 0.
        return mVuseDeviceApi.observeCharacteristicUpdates()
                .filter(Filters.DEVICE_STATE_CHARACTERISTIC_FILTER)
                .filter(Filters.EMPTY_BATTERY_CHARGE_FILTER)
                .map(Maps.EVENT_TO_BATTERY_CHARGE_NOTIFICATION_DATA);
    }

    /**
     * Listens/Watches for cases where the device's battery health has been completely depleted.
     * Each notification carries the address of the device it originated from.
     *
     * @return {@link Observable} emitting {@link NotificationData} when the battery health is depleted.
     */
    public Observable<NotificationData> onBatteryHealthEmpty() {
        // Health must be exactly 0, so every emitted value is 0.
        return mVuseDeviceApi.observeCharacteristicUpdates()
                .filter(Filters.DEVICE_STATE_CHARACTERISTIC_FILTER)
                .filter(Filters.EMPTY_BATTERY_HEALTH_FILTER)
                .map(Maps.EVENT_TO_BATTERY_HEALTH_NOTIFICATION_DATA);
    }

    /**
     * Listens/Watches for cases where the device's battery health is at a low level.
     * Each notification carries the address of the device it originated from.
     *
     * @return {@link Observable} emitting {@link NotificationData} when the battery health has reached a low level.
     */
    public Observable<NotificationData> onBatteryHealthLow() {

        return mVuseDeviceApi.observeCharacteristicUpdates()
                .filter(Filters.DEVICE_STATE_CHARACTERISTIC_FILTER)
                .filter(Filters.LOW_BATTERY_HEALTH_FILTER)
                .map(Maps.EVENT_TO_BATTERY_HEALTH_NOTIFICATION_DATA);
    }

    /**
     * Listens/Watches for cases where the user is almost out of the device's  battery charge (low level).
     * Each notification carries the address of the device it originated from.
     *
     * @return {@link Observable} emitting {@link NotificationData} when the battery charge is low.
     */
    public Observable<NotificationData> onBatteryLow() {
        // Emitted values range from 1 to 9. Levels 10 to 14 trigger neither this nor
        // onBatteryNormal.
        return mVuseDeviceApi.observeCharacteristicUpdates()
                .filter(Filters.DEVICE_STATE_CHARACTERISTIC_FILTER)
                .filter(Filters.LOW_BATTERY_CHARGE_FILTER)
                .map(Maps.EVENT_TO_BATTERY_CHARGE_NOTIFICATION_DATA);
    }

    /**
     * Listens/Watches for device state updates where the remaining charge on the battery is at a normal level.
     * The emitted items carry no data.
     *
     * @return {@link Observable} emitting a {@code null} {@link NotificationData} whenever the battery charge is at a normal level.
     */
    public Observable<NotificationData> onBatteryNormal() {

        return mVuseDeviceApi.observeCharacteristicUpdates()
                .filter(Filters.DEVICE_STATE_CHARACTERISTIC_FILTER)
                .filter(Filters.NORMAL_BATTERY_CHARGE_FILTER)
                .map(new Func1<Event$CharacteristicChanged, NotificationData>() {
                    @Override
                    public NotificationData call(Event$CharacteristicChanged characteristicChanged) {
                        // Every matching update emits a null item, so subscribers get no address
                        // or level and must not dereference what they receive.
                        return null;
                    }
                });
    }

    /**
     * Listens/Watches for cases where Vuse cartridge inside the device has been completely depleted.
     * Each notification carries the address of the device it originated from.
     *
     * @return {@link Observable} emitting {@link NotificationData} when the cartridge is empty.
     */
    public Observable<NotificationData> onCartridgeEmpty() {
        // Because of the puff-count check in EMPTY_CARTRIDGE_FILTER, a cartridge level of 0 can
        // pass without any notification.
        return mVuseDeviceApi.observeCharacteristicUpdates()
                .filter(Filters.DEVICE_STATE_CHARACTERISTIC_FILTER)
                .filter(Filters.EMPTY_CARTRIDGE_FILTER)
                .map(Maps.EVENT_TO_CARTRIDGE_NOTIFICATION_DATA);
    }

    /**
     * Listens/Watches for cases where the device is reporting a Vuse cartridge error.
     *
     * @return {@link Observable} emitting {@link NotificationData} whenever a cartridge error is detected.
     */
    public Observable<NotificationData> onCartridgeError() {
        // The emitted value is the cartridge level at the time of the error, not the error state
        // itself.
        return mVuseDeviceApi.observeCharacteristicUpdates()
                .filter(Filters.DEVICE_STATE_CHARACTERISTIC_FILTER)
                .filter(Filters.CARTRIDGE_ERROR_FILTER)
                .map(Maps.EVENT_TO_CARTRIDGE_NOTIFICATION_DATA);
    }

    /**
     * Listens/Watches for cases where the device's cartridge liquid level is low.
     * Each notification carries the address of the device it originated from.
     *
     * @return {@link Observable} emitting {@link NotificationData} when the cartridge liquid content is low.
     */
    public Observable<NotificationData> onCartridgeLow() {
        // Emitted values range from 1 to 10. Level 0 goes to onCartridgeEmpty instead.
        return mVuseDeviceApi.observeCharacteristicUpdates()
                .filter(Filters.DEVICE_STATE_CHARACTERISTIC_FILTER)
                .filter(Filters.LOW_CARTRIDGE_FILTER)
                .map(Maps.EVENT_TO_CARTRIDGE_NOTIFICATION_DATA);
    }

    /**
     * Listens/Watches for device state updates where the cartridge liquid level is at a normal level.
     * Each notification carries the address of the device it originated from.
     *
     * @return {@link Observable} emitting {@link NotificationData} whenever the cartridge liquid content is at a normal level.
     */
    public Observable<NotificationData> onCartridgeNormal() {
        // Emitted values are always above 10.
        return mVuseDeviceApi.observeCharacteristicUpdates()
                .filter(Filters.DEVICE_STATE_CHARACTERISTIC_FILTER)
                .filter(Filters.NORMAL_CARTRIDGE_FILTER)
                .map(Maps.EVENT_TO_CARTRIDGE_NOTIFICATION_DATA);
    }
}
