/*
 * Stand-in for the physical Bluetooth LE device, which cannot exist here. It drives Robolectric's
 * Bluetooth shadows: it advertises, accepts the app's connection, serves the control and device
 * services of VuseSoloProtocol with bytes built from its own state, changes that state on writes,
 * pushes notifications and completes bonding. Every answer reaches the app through the radio
 * executor, never inline. Compiled with the tests and the start launcher only.
 */
package com.solroro.vuse.sim;

import static com.solroro.vuse.vuseapi.device.VuseSoloProtocol.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.solroro.vuse.vuseapi.model.AdRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothManager;

public class SimulatedVuse {
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int RSSI = -60;
    private static final long LATENCY_MILLIS = 10;
    private static final int CONSUMPTION_FACTOR = 100;
    /** Device-state flag bits (byte 10) that the 1-byte toggle characteristics set. */
    private static final int AUTO_LOCK = 0x01, MANUAL_LOCK = 0x02, STEALTH = 0x08, SOUND = 0x40, FIND = 0x80;
    private static final ThreadFactory DAEMON = r -> {
        Thread thread = new Thread(r, "simulated-vuse");
        thread.setDaemon(true);
        return thread;
    };

    private final Context context;
    private final String address;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final Executor radio;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(DAEMON);
    private final byte[] scanRecord;
    private final Map<UUID, Integer> toggles = new LinkedHashMap<>();

    // the link: the latest gatt the app opened, its callback and what it subscribed to
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean connected;
    private boolean inRange = true;
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private final Set<UUID> subscribed = new HashSet<>();
    private ScheduledFuture<?> linkWatch;
    private ScheduledFuture<?> advertising;

    // the device's own state
    private boolean charging;
    private int batteryLevel = 80;
    private int batteryHealth = 95;
    private int cartridgeLevel = 60;
    private int errorState;
    private int puffCount;
    private int lastMultiPuffTime;
    private int multiPuffs;
    private int totalPuffSeconds;
    private int expiredCartridges;
    private int flags = SOUND | 1 << 4;
    private int blinks;
    private int deviceType = 1;
    private String flavor = "Original";
    private byte[] statusData = new byte[7];

    /** A Vuse device on the sim's own background radio. */
    public SimulatedVuse(Context context, String address) {
        this(context, address, true, null);
    }

    /**
     * @param address upper case MAC address
     * @param vuse    false for a foreign device, whose advertisement lacks the control service
     * @param radio   where the app receives every callback; null for the sim's background thread,
     *                which answers {@value #LATENCY_MILLIS} ms after each request as a real radio
     *                does, or e.g. {@code new Handler(Looper.getMainLooper())::post} to deliver on idle()
     */
    public SimulatedVuse(Context context, String address, boolean vuse, Executor radio) {
        this.context = context;
        this.address = address;
        this.radio = radio != null ? radio : task -> clock.schedule(task, LATENCY_MILLIS, TimeUnit.MILLISECONDS);
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        String name = vuse ? "Vuse" : "Speaker";
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setCreatedBond(true);
        shadowOf(device).setGattConnectionInterceptor(this::open);
        scanRecord = buildScanRecord(vuse, name);
        toggles.put(CHARACTERISTIC_MANUAL_SWITCH_LOCK_UUID, MANUAL_LOCK);
        toggles.put(CHARACTERISTIC_CONN_LOSS_LOCK_UUID, AUTO_LOCK);
        toggles.put(CHARACTERISTIC_STEALTH_MODE_UUID, STEALTH);
        toggles.put(CHARACTERISTIC_AUDIO_SETTING_UUID, SOUND);
        toggles.put(CHARACTERISTIC_FIND_VUSE_FLAG_UUID, FIND);
    }

    public byte[] getScanRecord() {
        return scanRecord.clone();
    }

    // ---- advertising

    /** Delivers the scan record once to every LE scan running now; returns how many it reached. */
    public int advertise() {
        int reached = 0;
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, RSSI, scanRecord);
            reached++;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(shadowOf(scanner).getActiveScans())) {
                ScanCallback callback = scan.scanCallback();
                if (callback != null) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device,
                            ScanRecord.parseFromBytes(scanRecord), RSSI, SystemClock.elapsedRealtimeNanos()));
                    reached++;
                }
            }
        }
        return reached;
    }

    public synchronized void startAdvertising(long periodMillis) {
        stopAdvertising();
        advertising = clock.scheduleAtFixedRate(() -> radio.execute(this::advertise), 0, periodMillis,
                TimeUnit.MILLISECONDS);
    }

    public synchronized void stopAdvertising() {
        if (advertising != null) {
            advertising.cancel(false);
            advertising = null;
        }
    }

    /** Flags, the control service UUID little endian (Vuse only), the name, manufacturer data {0}. */
    private static byte[] buildScanRecord(boolean vuse, String name) {
        ByteBuffer record = ByteBuffer.allocate(62).order(ByteOrder.LITTLE_ENDIAN);
        record.put(new byte[] {2, AdRecord.TYPE_FLAGS, 0x06});
        if (vuse) {
            record.put((byte) 17).put((byte) AdRecord.TYPE_UUID_128_INC)
                    .putLong(SERVICE_VUSE_CONTROL_UUID.getLeastSignificantBits())
                    .putLong(SERVICE_VUSE_CONTROL_UUID.getMostSignificantBits());
        }
        byte[] text = name.getBytes(UTF_8);
        record.put((byte) (text.length + 1)).put((byte) AdRecord.TYPE_COMPLETE_LOCAL_NAME).put(text);
        record.put(new byte[] {2, (byte) AdRecord.TYPE_MANUFACTURE_DATA, 0x00});
        return record.array();
    }

    // ---- the link

    /** The app called connectGatt: stand in front of its callback, offer the services, connect. */
    private synchronized void open(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        gatt = newGatt;
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Air(app));
        characteristics.clear();
        subscribed.clear();

        BluetoothGattService control = new BluetoothGattService(SERVICE_VUSE_CONTROL_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        add(control, shadow, CHARACTERISTIC_CONTROL_STATE_UUID, read | notify);
        add(control, shadow, CHARACTERISTIC_IDENTIFY_UUID, write);
        add(control, shadow, CHARACTERISTIC_DEVICE_IDENTIFIER_UUID, read);
        shadow.addDiscoverableService(control);

        BluetoothGattService state = new BluetoothGattService(SERVICE_VUSE_DEVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        add(state, shadow, CHARACTERISTIC_DEVICE_STATE_UUID, read | notify);
        add(state, shadow, CHARACTERISTIC_STATUS_DATA_UUID, read);
        for (UUID toggle : toggles.keySet()) {
            add(state, shadow, toggle, read | write);
        }
        add(state, shadow, CHARACTERISTIC_FULL_UPDATE_UUID, write);
        add(state, shadow, CHARACTERISTIC_POWER_BOOST_LEVEL_STATE_UUID, read | write | notify);
        add(state, shadow, CHARACTERISTIC_FLAVOR_STRING_UUID, read | notify);
        shadow.addDiscoverableService(state);

        radio.execute(() -> shadow.notifyConnection(address));
    }

    private void add(BluetoothGattService service, ShadowBluetoothGatt shadow, UUID uuid, int properties) {
        int permissions = BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE;
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties, permissions);
        characteristic.setValue(new byte[0]);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CCC, permissions));
            shadow.allowCharacteristicNotification(characteristic);
        }
        service.addCharacteristic(characteristic);
        characteristics.put(uuid, characteristic);
    }

    /** The device drops the link: the app gets onConnectionStateChange(DISCONNECTED). */
    public void dropConnection() {
        BluetoothGatt current;
        synchronized (this) {
            current = connected ? gatt : null;
        }
        if (current != null) {
            shadowOf(current).notifyDisconnection(address);
        }
    }

    /**
     * Out of range, the device drops the link and connection attempts stay pending and lapse, as
     * an auto-connect waits for a device that does not come; back in range, it connects again.
     */
    public void setInRange(boolean reachable) {
        synchronized (this) {
            inRange = reachable;
        }
        if (!reachable) {
            dropConnection();
        }
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    private synchronized void linkChanged(boolean up) {
        connected = up;
        if (up) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
            if (linkWatch == null) {
                linkWatch = clock.scheduleWithFixedDelay(this::watchLink, 20, 20, TimeUnit.MILLISECONDS);
            }
        } else {
            subscribed.clear();
            ShadowBluetoothManager.reset();
            if (linkWatch != null) {
                linkWatch.cancel(false);
                linkWatch = null;
            }
        }
    }

    /** While connected: a gatt the app closed ends the link, and a bond the app created is announced. */
    private synchronized void watchLink() {
        if (shadowOf(gatt).isClosed()) {
            linkChanged(false);
        } else {
            completeBonding();
        }
    }

    /**
     * Sends the bond broadcasts (NONE to BONDING to BONDED) that the shadow's createBond() skips.
     * Returns false unless the app's createBond() made the device BONDED and it is not announced yet.
     */
    public synchronized boolean completeBonding() {
        if (device.getBondState() != BluetoothDevice.BOND_BONDED || adapter.getBondedDevices().contains(device)) {
            return false;
        }
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDING);
        sendBondState(BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        sendBondState(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED);
        return true;
    }

    private void sendBondState(int previous, int state) {
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous));
    }

    /**
     * The shadow calls this inline for everything the app does on the gatt. It answers at once from
     * the device's state and hands each result to the app through the radio. A device that is not
     * connected answers no read or write.
     */
    private class Air extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Air(BluetoothGattCallback app) {
            this.app = app;
        }

        private void deliver(Consumer<BluetoothGattCallback> callback) {
            radio.execute(() -> callback.accept(app));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            synchronized (SimulatedVuse.this) {
                if (newState == BluetoothProfile.STATE_CONNECTED && !inRange) {
                    return;
                }
            }
            linkChanged(newState == BluetoothProfile.STATE_CONNECTED);
            deliver(app -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            deliver(app -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (!isConnected()) {
                return;
            }
            byte[] value = valueOf(characteristic.getUuid());
            deliver(app -> {
                characteristic.setValue(value);
                app.onCharacteristicRead(gatt, characteristic, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (!isConnected()) {
                return;
            }
            byte[] value = characteristic.getValue();
            synchronized (SimulatedVuse.this) {
                // the new state is in place before anyone can see the acknowledgement
                deliver(app -> app.onCharacteristicWrite(gatt, characteristic, status));
                written(characteristic.getUuid(), value);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            subscribe(descriptor.getCharacteristic().getUuid(), descriptor.getValue());
            deliver(app -> app.onDescriptorWrite(gatt, descriptor, status));
        }
    }

    private synchronized void subscribe(UUID uuid, byte[] ccc) {
        if (Arrays.equals(ccc, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            subscribed.add(uuid);
        } else {
            subscribed.remove(uuid);
        }
    }

    /** Pushes the characteristic's current bytes if the app subscribed to it. */
    private synchronized void push(UUID uuid) {
        if (!connected || !subscribed.contains(uuid)) {
            return;
        }
        BluetoothGatt target = gatt;
        BluetoothGattCallback callback = app;
        BluetoothGattCharacteristic characteristic = characteristics.get(uuid);
        byte[] value = valueOf(uuid);
        radio.execute(() -> {
            characteristic.setValue(value);
            callback.onCharacteristicChanged(target, characteristic);
        });
    }

    // ---- the protocol

    private synchronized byte[] valueOf(UUID uuid) {
        if (uuid.equals(CHARACTERISTIC_DEVICE_STATE_UUID)) {
            return new byte[] {(byte) (charging ? 1 : 0), (byte) batteryLevel, (byte) batteryHealth,
                    (byte) puffCount, (byte) (puffCount >> 8), (byte) (puffCount >> 16), (byte) (puffCount >> 24),
                    (byte) cartridgeLevel, (byte) (lastMultiPuffTime >> 8), (byte) lastMultiPuffTime,
                    (byte) flags, (byte) errorState, (byte) CONSUMPTION_FACTOR};
        } else if (uuid.equals(CHARACTERISTIC_STATUS_DATA_UUID)) {
            return statusData.clone();
        } else if (uuid.equals(CHARACTERISTIC_DEVICE_IDENTIFIER_UUID)) {
            return new byte[] {(byte) deviceType};
        } else if (uuid.equals(CHARACTERISTIC_POWER_BOOST_LEVEL_STATE_UUID)) {
            return new byte[] {(byte) getPowerLevel()};
        } else if (uuid.equals(CHARACTERISTIC_FLAVOR_STRING_UUID)) {
            return flavor.getBytes(UTF_8);
        } else if (toggles.containsKey(uuid)) {
            return new byte[] {(byte) ((flags & toggles.get(uuid)) != 0 ? 1 : 0)};
        }
        // control state: {0}, no blink is running
        return new byte[] {0};
    }

    private synchronized void written(UUID uuid, byte[] value) {
        int first = value != null && value.length > 0 ? value[0] : 0;
        if (uuid.equals(CHARACTERISTIC_IDENTIFY_UUID)) {
            blinks++;
            push(CHARACTERISTIC_CONTROL_STATE_UUID);
        } else if (uuid.equals(CHARACTERISTIC_FULL_UPDATE_UUID)) {
            statusData = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN).put((byte) expiredCartridges)
                    .putShort((short) multiPuffs).putInt(totalPuffSeconds).array();
        } else if (uuid.equals(CHARACTERISTIC_POWER_BOOST_LEVEL_STATE_UUID)) {
            flags = flags & ~0x30 | (first & 0x03) << 4;
            push(CHARACTERISTIC_POWER_BOOST_LEVEL_STATE_UUID);
            push(CHARACTERISTIC_DEVICE_STATE_UUID);
        } else if (toggles.containsKey(uuid)) {
            flags = first == 1 ? flags | toggles.get(uuid) : flags & ~toggles.get(uuid);
            push(CHARACTERISTIC_DEVICE_STATE_UUID);
        }
    }

    // ---- the device's state, as tests and the launcher change and read it

    private synchronized void change(Runnable edit) {
        edit.run();
        push(CHARACTERISTIC_DEVICE_STATE_UUID);
    }

    public void setBatteryLevel(int level) {
        change(() -> batteryLevel = level);
    }

    public void setCharging(boolean on) {
        change(() -> charging = on);
    }

    public void setBatteryHealth(int health) {
        change(() -> batteryHealth = health);
    }

    public void setCartridgeLevel(int level) {
        change(() -> cartridgeLevel = level);
    }

    /** 0 none, 1 cartridge error, 2 battery end of life. */
    public void setErrorState(int error) {
        change(() -> errorState = error);
    }

    /** One multi-puff of the given length: live puff count, multi-puffs and puff seconds grow. */
    public void puff(int seconds) {
        change(() -> {
            puffCount++;
            multiPuffs++;
            totalPuffSeconds += seconds;
            lastMultiPuffTime = seconds;
        });
    }

    /** Counted in the status data at the next full update. */
    public synchronized void setExpiredCartridges(int count) {
        expiredCartridges = count;
    }

    public synchronized void setFlavor(String text) {
        flavor = text;
        push(CHARACTERISTIC_FLAVOR_STRING_UUID);
    }

    /** 1 CONNECT, 2 KEYFOB, 3 PRO. */
    public synchronized void setDeviceType(int type) {
        deviceType = type;
    }

    public synchronized boolean isManualLocked() {
        return (flags & MANUAL_LOCK) != 0;
    }

    public synchronized boolean isAutoLocked() {
        return (flags & AUTO_LOCK) != 0;
    }

    public synchronized boolean isStealth() {
        return (flags & STEALTH) != 0;
    }

    public synchronized boolean isSoundOn() {
        return (flags & SOUND) != 0;
    }

    public synchronized boolean isFindOn() {
        return (flags & FIND) != 0;
    }

    /** 0 LOW, 1 MEDIUM, 2 HIGH. */
    public synchronized int getPowerLevel() {
        return flags >> 4 & 0x03;
    }

    public synchronized int getBlinkCount() {
        return blinks;
    }

    /** Stops the sim's own thread: the default radio, advertising and the link watch. */
    public void shutdown() {
        clock.shutdownNow();
    }
}
