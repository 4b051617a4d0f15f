/*
 * Three ready-made mappers that differ only in which DeviceState level they copy into
 * NotificationData; the shared base parses the event and pairs that level with the event's device
 * address.
 */
package com.solroro.vuse.domain.notification;

import com.solroro.vuse.vuseapi.model.DeviceState;

/**
 * Collection of {@link rx.functions.Func1} that can be used to map a {@link com.solroro.vuse.vuseapi.model.Event$CharacteristicChanged}
 * into a {@link NotificationData}
 */
public class Maps {

    public static final MapLevelToNotificationData EVENT_TO_BATTERY_CHARGE_NOTIFICATION_DATA = new MapLevelToNotificationData() {
        @Override
        public int getValueFrom(DeviceState deviceState) {

            // The raw battery level is passed through unchanged, e.g. 5 from an event that passed
            // the low-battery filter.
            return deviceState.getBatteryLevel();
        }
    };
    public static final MapLevelToNotificationData EVENT_TO_BATTERY_HEALTH_NOTIFICATION_DATA = new MapLevelToNotificationData() {
        @Override
        public int getValueFrom(DeviceState deviceState) {

            return deviceState.getBatteryHealth();
        }
    };
    public static final MapLevelToNotificationData EVENT_TO_CARTRIDGE_NOTIFICATION_DATA = new MapLevelToNotificationData() {
        @Override
        public int getValueFrom(DeviceState deviceState) {
            // Notifier also uses this mapper for cartridge errors, so those notifications carry
            // the cartridge level.
            return deviceState.getCartridgeLevel();
        }
    };
}
