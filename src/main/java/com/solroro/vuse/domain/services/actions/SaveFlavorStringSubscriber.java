/*
 * Saves the flavor string a Vuse device reports. FlavorStringFilter keeps flavor-string
 * characteristic changes, MapCharacteristicChangedToEntry decodes the value into an entry from
 * address to string, and SaveFlavorStringSubscriber stores each entry in VuseRepository. Errors
 * and completion are ignored.
 */
package com.solroro.vuse.domain.services.actions;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.vuseapi.device.VuseSoloProtocol;
import com.solroro.vuse.vuseapi.model.Event$CharacteristicChanged;

import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;

import rx.Subscriber;
import rx.functions.Func1;

public class SaveFlavorStringSubscriber extends Subscriber<AbstractMap.SimpleImmutableEntry> {

    private final VuseRepository mRepository;

    public SaveFlavorStringSubscriber(VuseRepository repository) {
        mRepository = repository;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * An error ends this subscriber silently, and no flavor updates are saved after it.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(AbstractMap.SimpleImmutableEntry entry) {
        mRepository.updateFlavorString((String) entry.getKey(), (String) entry.getValue());

    }

    public static class FlavorStringFilter implements Func1<Event$CharacteristicChanged, Boolean> {
        @Override
        public Boolean call(Event$CharacteristicChanged event) {
            return event.characteristic.getUuid().equals(VuseSoloProtocol.CHARACTERISTIC_FLAVOR_STRING_UUID);
        }
    }

    public static class MapCharacteristicChangedToEntry implements Func1<Event$CharacteristicChanged, AbstractMap.SimpleImmutableEntry> {
        @Override
        public AbstractMap.SimpleImmutableEntry call(Event$CharacteristicChanged characteristicChanged) {
            // A different characteristic makes this throw, which errors the stream, so
            // FlavorStringFilter has to run first.
            if (!characteristicChanged.characteristic.getUuid().equals(VuseSoloProtocol.CHARACTERISTIC_FLAVOR_STRING_UUID))
                throw new IllegalArgumentException("Not a Flavor String change event");

            byte[] data = characteristicChanged.characteristic.getValue();
            // The bytes are decoded as UTF-8, and trim then strips leading and trailing characters
            // up to U+0020. So a value padded with zero bytes, such as "Mint\0\0", is stored as
            // "Mint".
            String input = new String(data, StandardCharsets.UTF_8);
            return new AbstractMap.SimpleImmutableEntry<String, String>(
                    characteristicChanged.deviceAddress,
                    input.trim()
            );
        }
    }
}
