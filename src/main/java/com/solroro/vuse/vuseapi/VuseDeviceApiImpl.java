/*
 * Implements the device API over an INormandy instance, turning Normandy's streams, which are
 * shared by all devices, into results for one device. Reads and writes go through request, which
 * refuses a device without a GATT, sends through Normandy and keeps only the first event for that
 * address and characteristic. read and write then turn a failed event into an error, and toggle
 * chains one read and one write. Connection and bond streams are filtered by address in the same
 * way, while the update observers filter only by characteristic.
 */
package com.solroro.vuse.vuseapi;

import com.solroro.android.normandy.INormandy;
import com.solroro.android.normandy.bluetooth.NBluetoothDevice;
import com.solroro.android.normandy.event.BondEvent;
import com.solroro.android.normandy.event.BondState;
import com.solroro.android.normandy.event.CharacteristicEvent;
import com.solroro.android.normandy.event.ConnectionEvent;
import com.solroro.android.normandy.event.ConnectionStatus;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.device.VuseSoloProtocol;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.Event$CharacteristicChanged;
import com.solroro.vuse.vuseapi.model.Event$ConnectionChange;
import com.solroro.vuse.vuseapi.model.StatusData;
import com.solroro.vuse.vuseapi.model.VuseDeviceType;
import com.solroro.vuse.vuseapi.util.BooleanUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import rx.Observable;
import rx.functions.Func1;

/**
 * Talks to devices by address through Normandy. Normandy's streams carry the events of every
 * device, so each request keeps only the answer for its own address and characteristic.
 */
public class VuseDeviceApiImpl implements VuseDeviceApi {
    private static final UUID CONTROL = VuseSoloProtocol.SERVICE_VUSE_CONTROL_UUID;
    private static final UUID DEVICE = VuseSoloProtocol.SERVICE_VUSE_DEVICE_UUID;
    /**
     * The single-byte value that triggerIdentify and triggerFullUpdate write.
     */
    private static final byte[] TRIGGER = {1};

    /**
     * The only state this class holds; every call goes through it.
     */
    private final INormandy mNormandy;

    public VuseDeviceApiImpl(INormandy normandy) {
        mNormandy = normandy;
    }

    /**
     * Maps the four Normandy statuses one to one; any other status becomes UNDEFINED.
     */
    private static DeviceConnectionState toConnectionState(ConnectionStatus status) {
        switch (status) {
            case STATE_CONNECTED:
                return DeviceConnectionState.CONNECTED;
            case STATE_CONNECTING:
                return DeviceConnectionState.CONNECTING;
            case STATE_DISCONNECTING:
                return DeviceConnectionState.DISCONNECTING;
            case STATE_DISCONNECTED:
                return DeviceConnectionState.DISCONNECTED;
            default:
                return DeviceConnectionState.UNDEFINED;
        }
    }

    /**
     * Drops events for other addresses, so connecting device A while device B changes state emits
     * only A's states.
     */
    private Observable<DeviceConnectionState> connectionStates(Observable events, final String address) {
        return ((Observable<ConnectionEvent>) events)
                .filter(event -> address.equals(event.address))
                .map(event -> toConnectionState(event.status));
    }

    /**
     * Sends one request to a connected device: the first answer for this address and
     * characteristic.
     */
    private Observable<CharacteristicEvent> request(final String address, final UUID characteristic,
            Func1<NBluetoothDevice, Observable> send) {
        // The device lookup runs when request is called, not on subscription. The connection check
        // therefore reflects the state at the moment read or write builds the Observable.
        NBluetoothDevice device = getDevice(address);
        // A device with no gatt counts as not connected. The failure is delivered to subscribers
        // as onError rather than thrown to the caller.
        if (device.gatt == null) {
            return Observable.error(new DeviceNotConnectedException("Not connected to " + address));
        }
        // send is invoked here, when the Observable is built. take(1) ends the stream at the first
        // matching answer, so a later event for the same characteristic is ignored.
        return ((Observable<CharacteristicEvent>) send.call(device))
                .filter(event -> address.equals(event.address) && characteristic.equals(event.uuid))
                .take(1);
    }

    private Observable<byte[]> read(String address, UUID service, UUID characteristic) {
        // A successful answer yields its raw bytes. An exception thrown inside map reaches
        // subscribers as onError, so a failed read arrives as CharacteristicReadException.
        return request(address, characteristic, device -> mNormandy.readCharacteristic(device, service, characteristic))
                .map(event -> {
                    if (!event.success) {
                        throw new CharacteristicReadException("Unable to read " + characteristic);
                    }
                    return event.value;
                });
    }

    /**
     * True once the device has taken the value.
     */
    private Observable<Boolean> write(String address, UUID service, UUID characteristic, byte[] value) {
        // A failed answer becomes VuseResponseError, so subscribers never receive false from this
        // stream.
        return request(address, characteristic, device -> mNormandy.writeCharacteristic(device, service, characteristic, value))
                .map(event -> {
                    if (!event.success) {
                        throw new VuseResponseError();
                    }
                    return true;
                });
    }

    /**
     * Reads the on/off flag, writes its opposite and emits the new state.
     */
    private Observable<Boolean> toggle(final String address, final UUID characteristic) {
        // concatMap keeps the write after the read. Because read emits at most once, at most one
        // write is sent. Only the first byte is read; an empty value fails inside the stream and
        // arrives as an error.
        return read(address, DEVICE, characteristic).concatMap(value -> {
            // If BooleanUtil reads the current byte as true, newState is false, so byte 0 is
            // written and false is emitted once the write succeeds.
            final boolean newState = !BooleanUtil.valueOf(value[0]);
            // Emits the value that was written, not a value confirmed by a second read.
            return write(address, DEVICE, characteristic, new byte[] {(byte) (newState ? 1 : 0)})
                    .map(written -> newState);
        });
    }

    /**
     * Matches on the characteristic UUID only, so changes from every device pass through.
     */
    private Observable<Event$CharacteristicChanged> updatesOf(final UUID characteristic) {
        return ((Observable<Event$CharacteristicChanged>) observeCharacteristicUpdates())
                .filter(change -> characteristic.equals(change.characteristic.getUuid()));
    }

    @Override
    public Observable scanForDevices(long timeout) {
        return mNormandy.startScan(timeout);
    }

    @Override
    public void stopScan() {
        mNormandy.stopScan();
    }

    @Override
    public DeviceConnectionState getConnectionState(String deviceAddress) {
        // Takes Normandy's current status synchronously and maps it with the same table the
        // streams use.
        return toConnectionState(mNormandy.getConnectionStatus(getDevice(deviceAddress)));
    }

    @Override
    public NBluetoothDevice getDevice(String deviceAddress) {
        return mNormandy.getDevice(deviceAddress);
    }

    @Override
    public Observable connect(String deviceAddress) {
        // Emits only this address's states, and is not cut off after CONNECTED, so later changes
        // keep arriving for as long as Normandy's stream emits.
        return connectionStates(mNormandy.connect(getDevice(deviceAddress)), deviceAddress);
    }

    @Override
    public Observable disconnect(String deviceAddress) {
        return connectionStates(mNormandy.disconnect(getDevice(deviceAddress)), deviceAddress);
    }

    @Override
    public Observable observeConnectionChanges() {
        // Unlike connect and disconnect, there is no address filter: one stream carries every
        // device's changes.
        return ((Observable<ConnectionEvent>) mNormandy.getConnectionObservable())
                .map(event -> new Event$ConnectionChange(event.address, toConnectionState(event.status)));
    }

    /**
     * Emits the device type ("CONNECT", "KEYFOB", "PRO" or "UNKNOWN").
     */
    @Override
    public Observable readDeviceType(String deviceAddress) {
        return read(deviceAddress, CONTROL, VuseSoloProtocol.CHARACTERISTIC_DEVICE_IDENTIFIER_UUID)
                .map(VuseDeviceType::getDeviceType);
    }

    @Override
    public Observable readStatusData(String deviceAddress) {
        return read(deviceAddress, DEVICE, VuseSoloProtocol.CHARACTERISTIC_STATUS_DATA_UUID)
                .map(StatusData::parseCharacteristicData);
    }

    @Override
    public Observable readFindVuseFlagState(String deviceAddress) {
        return read(deviceAddress, DEVICE, VuseSoloProtocol.CHARACTERISTIC_FIND_VUSE_FLAG_UUID)
                .map(value -> BooleanUtil.valueOf(value[0]));
    }

    @Override
    public Observable readFlavorString(String deviceAddress) {
        return read(deviceAddress, DEVICE, VuseSoloProtocol.CHARACTERISTIC_FLAVOR_STRING_UUID)
                .map(value -> new String(value, StandardCharsets.UTF_8).trim());
    }

    @Override
    public Observable toggleStealthMode(String deviceAddress) {
        return toggle(deviceAddress, VuseSoloProtocol.CHARACTERISTIC_STEALTH_MODE_UUID);
    }

    @Override
    public Observable toggleConnLossLock(String deviceAddress) {
        return toggle(deviceAddress, VuseSoloProtocol.CHARACTERISTIC_CONN_LOSS_LOCK_UUID);
    }

    @Override
    public Observable toggleManualLock(String deviceAddress) {
        return toggle(deviceAddress, VuseSoloProtocol.CHARACTERISTIC_MANUAL_SWITCH_LOCK_UUID);
    }

    @Override
    public Observable triggerIdentify(String deviceAddress) {
        return write(deviceAddress, CONTROL, VuseSoloProtocol.CHARACTERISTIC_IDENTIFY_UUID, TRIGGER);
    }

    @Override
    public Observable readDeviceState(String deviceAddress) {
        return read(deviceAddress, DEVICE, VuseSoloProtocol.CHARACTERISTIC_DEVICE_STATE_UUID)
                .map(DeviceState::parseDeviceStateCharacteristicData);
    }

    @Override
    public Observable enableDeviceStateNotifications(String deviceAddress) {
        // Normandy's stream is returned without filtering by address or characteristic, unlike the
        // reads.
        return mNormandy.enableNotifications(getDevice(deviceAddress), DEVICE, VuseSoloProtocol.CHARACTERISTIC_DEVICE_STATE_UUID);
    }

    @Override
    public Observable enableControlStateNotifications(String deviceAddress) {
        return mNormandy.enableNotifications(getDevice(deviceAddress), CONTROL, VuseSoloProtocol.CHARACTERISTIC_CONTROL_STATE_UUID);
    }

    @Override
    public Observable readPowerBoostLevel(String deviceAddress) {
        return read(deviceAddress, DEVICE, VuseSoloProtocol.CHARACTERISTIC_POWER_BOOST_LEVEL_STATE_UUID)
                .map(value -> DeviceState.PowerBoostLevel.valueOf(value[0]));
    }

    @Override
    public Observable writePowerBoostLevel(String deviceAddress, DeviceState.PowerBoostLevel level) {
        // The cast keeps only the low 8 bits, so a code of 200 would be sent as -56.
        return write(deviceAddress, DEVICE, VuseSoloProtocol.CHARACTERISTIC_POWER_BOOST_LEVEL_STATE_UUID, new byte[] {(byte) level.code});
    }

    @Override
    public Observable enablePowerBoostLevelNotifications(String deviceAddress) {
        return mNormandy.enableNotifications(getDevice(deviceAddress), DEVICE, VuseSoloProtocol.CHARACTERISTIC_POWER_BOOST_LEVEL_STATE_UUID);
    }

    @Override
    public Observable enableFlavorNotifications(String deviceAddress) {
        return mNormandy.enableNotifications(getDevice(deviceAddress), DEVICE, VuseSoloProtocol.CHARACTERISTIC_FLAVOR_STRING_UUID);
    }

    @Override
    public Observable toggleAudioSetting(String deviceAddress) {
        return toggle(deviceAddress, VuseSoloProtocol.CHARACTERISTIC_AUDIO_SETTING_UUID);
    }

    @Override
    public Observable observeCharacteristicUpdates() {
        // Each Normandy update becomes a CharacteristicChanged holding the address and the
        // platform characteristic, which updatesOf matches by UUID.
        return ((Observable<CharacteristicEvent>) mNormandy.getCharacteristicUpdateObservable())
                .map(event -> new Event$CharacteristicChanged(event.address, event.characteristic.gattCharacteristic));
    }

    /**
     * Emits true when bonded, false when the bond failed.
     */
    @Override
    public Observable bond(final String deviceAddress) {
        // BOND_BONDING events and other devices' events are skipped. The first final state for
        // this address decides the result: BOND_BONDED gives true, and any other state gives
        // false.
        return ((Observable<BondEvent>) mNormandy.bond(getDevice(deviceAddress)))
                .filter(event -> deviceAddress.equals(event.address) && event.bondState != BondState.BOND_BONDING)
                .take(1)
                .map(event -> event.bondState == BondState.BOND_BONDED);
    }

    @Override
    public Observable triggerFullUpdate(String deviceAddress) {
        return write(deviceAddress, DEVICE, VuseSoloProtocol.CHARACTERISTIC_FULL_UPDATE_UUID, TRIGGER);
    }

    @Override
    public Observable observeControlStateUpdates() {
        return updatesOf(VuseSoloProtocol.CHARACTERISTIC_CONTROL_STATE_UUID);
    }

    @Override
    public Observable observePowerBoostLevelUpdates() {
        return updatesOf(VuseSoloProtocol.CHARACTERISTIC_POWER_BOOST_LEVEL_STATE_UUID);
    }

    @Override
    public boolean isBonded(String deviceAddress) {
        // Read straight from the device object, with no stream involved.
        return getDevice(deviceAddress).getBondState() == BondState.BOND_BONDED;
    }

    @Override
    public Boolean hasCharacteristic(String deviceAddress, UUID serviceUuid, UUID characteristicUuid) {
        NBluetoothDevice device = getDevice(deviceAddress);
        // The order of the checks matters. Without a gatt, or without the service, evaluation
        // stops before getCharacteristic is called on null.
        return device.gatt != null && device.gatt.getService(serviceUuid) != null
                && device.gatt.getService(serviceUuid).getCharacteristic(characteristicUuid) != null;
    }

    @Override
    public void resetForBluetoothTurnedOn() {
        mNormandy.reset();
    }
}
