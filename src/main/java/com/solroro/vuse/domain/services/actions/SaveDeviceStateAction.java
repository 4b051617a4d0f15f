/*
 * Saves device-state updates for Vuse devices. DeviceStateFilter keeps characteristic-change
 * events for the device-state characteristic, MapCharacteristicChangedToEntry turns each one into
 * an entry from address to DeviceState, and SaveDeviceStateAction writes every entry to
 * VuseRepository. Errors are only logged, and completion does nothing.
 */
package com.solroro.vuse.domain.services.actions;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.vuseapi.device.VuseSoloProtocol;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.Event$CharacteristicChanged;

import java.util.AbstractMap;

import rx.Subscriber;
import rx.functions.Func1;

import timber.log.Timber;

public class SaveDeviceStateAction extends Subscriber<AbstractMap.SimpleImmutableEntry> {

    private final VuseRepository mRepository;

    public SaveDeviceStateAction(VuseRepository repository) {
        mRepository = repository;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Timber.tag("SaveDeviceStateAction").d(e.getMessage());
    }

    @Override
    public void onNext(AbstractMap.SimpleImmutableEntry entry) {
        // The key must be the device address String and the value a DeviceState, as
        // MapCharacteristicChangedToEntry builds them. An entry holding any other types fails the
        // cast.
        mRepository.updateDeviceState((String) entry.getKey(), (DeviceState) entry.getValue());
    }

    public static class DeviceStateFilter implements Func1<Event$CharacteristicChanged, Boolean> {
        @Override
        public Boolean call(Event$CharacteristicChanged event) {
            return event.characteristic.getUuid().equals(VuseSoloProtocol.CHARACTERISTIC_DEVICE_STATE_UUID);
        }
    }

    public static class MapCharacteristicChangedToEntry implements Func1<Event$CharacteristicChanged, AbstractMap.SimpleImmutableEntry> {
        @Override
        public AbstractMap.SimpleImmutableEntry call(Event$CharacteristicChanged characteristicChanged) {
            // The mapper checks the UUID again, so if it is used without the filter it throws
            // instead of parsing another characteristic's bytes.
            if (!characteristicChanged.characteristic.getUuid().equals(VuseSoloProtocol.CHARACTERISTIC_DEVICE_STATE_UUID))
                throw new IllegalArgumentException("Not a DeviceState change event");

            byte[] value = characteristicChanged.characteristic.getValue();
            // DeviceState decodes the raw characteristic bytes, and the entry pairs the result
            // with the address of the device that sent the change.
            DeviceState state = DeviceState.parseDeviceStateCharacteristicData(value);

            return new AbstractMap.SimpleImmutableEntry<String, DeviceState>(
                    characteristicChanged.deviceAddress,
                    state
            );
        }
    }
}
