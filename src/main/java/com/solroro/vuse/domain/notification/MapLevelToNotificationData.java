package com.solroro.vuse.domain.notification;

import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.Event$CharacteristicChanged;

import rx.functions.Func1;

/**
 * {@link Func1} used to transpose a {@link com.solroro.vuse.vuseapi.model.Event$CharacteristicChanged}
 * into a {@link NotificationData}, using a level as the major input
 */
abstract class MapLevelToNotificationData implements Func1<Event$CharacteristicChanged, NotificationData> {

    /**
     * Parses the value as device state, so it expects events that already passed
     * DEVICE_STATE_CHARACTERISTIC_FILTER. The address comes from the event, not from the parsed
     * state.
     */
    @Override
    public NotificationData call(Event$CharacteristicChanged characteristicChanged) {
        DeviceState deviceState = DeviceState.parseDeviceStateCharacteristicData(characteristicChanged.characteristic.getValue());
        return new NotificationData(characteristicChanged.deviceAddress, getValueFrom(deviceState));
    }

    /**
     * Chooses which level of the parsed state becomes the notification value.
     */
    public abstract int getValueFrom(DeviceState deviceState);
}
