/*
 * Runs Normandy against a SimulatedVuse under Robolectric, covering scanning, connecting and
 * reading, notifications, writes, bonding and a read made with no GATT. Each test builds a fresh
 * simulator and a fresh Normandy, and connect() first brings the device to STATE_CONNECTED. first
 * blocks the test thread for a single emission, while await keeps idling the main looper so that
 * broadcasts and timers run.
 */
package com.solroro.android.normandy;

import static com.solroro.vuse.vuseapi.device.VuseSoloProtocol.CHARACTERISTIC_DEVICE_STATE_UUID;
import static com.solroro.vuse.vuseapi.device.VuseSoloProtocol.CHARACTERISTIC_MANUAL_SWITCH_LOCK_UUID;
import static com.solroro.vuse.vuseapi.device.VuseSoloProtocol.SERVICE_VUSE_DEVICE_UUID;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.solroro.android.normandy.bluetooth.NBluetoothDevice;
import com.solroro.android.normandy.bluetooth.NScanResult;
import com.solroro.android.normandy.event.BondEvent;
import com.solroro.android.normandy.event.BondState;
import com.solroro.android.normandy.event.CharacteristicEvent;
import com.solroro.android.normandy.event.ConnectionEvent;
import com.solroro.android.normandy.event.ConnectionStatus;
import com.solroro.vuse.sim.SimulatedVuse;
import com.solroro.vuse.vuseapi.model.DeviceState;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** The BLE library's jobs, through Normandy as ServiceModule creates it, against the simulated device. */
@RunWith(RobolectricTestRunner.class)
public class NormandyTest {
    /**
     * The address the simulator is built with; Normandy looks the device up by the same string.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:01";

    private SimulatedVuse sim;
    private INormandy normandy;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        sim = new SimulatedVuse(app, ADDRESS);
        normandy = new Normandy(app.getApplicationContext());
    }

    @After
    public void tearDown() {
        // Stops the simulator after every test, including failed ones.
        sim.shutdown();
    }

    @Test
    public void scanYieldsTheAdvertisingDeviceAndEndsAfterItsDuration() throws Exception {
        List<NScanResult> results = new CopyOnWriteArrayList<>();
        AtomicBoolean completed = new AtomicBoolean();
        // The error handler is empty, so a scan error shows up as an await timing out rather than
        // as an exception.
        normandy.startScan(5000).subscribe(result -> results.add((NScanResult) result), error -> { },
                () -> completed.set(true));

        // Calls advertise on each pass until it returns a nonzero count. results.get(0) then
        // relies on the scan having delivered that advertisement.
        await(() -> sim.advertise() > 0);
        assertEquals(ADDRESS, results.get(0).device.getAddress());
        assertArrayEquals(sim.getScanRecord(), results.get(0).scanRecord);

        await(() -> {
            // Each pass moves the main looper's clock five seconds forward, which covers the 5000
            // ms scan and lets its completion arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return completed.get();
        });
    }

    @Test
    public void connectDiscoversTheServicesAndReadsTheDeviceState() throws Exception {
        // The state is set before connecting, so the first read already sees these values.
        sim.setBatteryLevel(42);
        sim.setCartridgeLevel(17);
        sim.puff(3);
        NBluetoothDevice device = connect();
        assertEquals(ConnectionStatus.STATE_CONNECTED, normandy.getConnectionStatus(device));

        CharacteristicEvent read = (CharacteristicEvent) first(
                normandy.readCharacteristic(device, SERVICE_VUSE_DEVICE_UUID, CHARACTERISTIC_DEVICE_STATE_UUID));
        assertTrue(read.success);
        DeviceState state = DeviceState.parseDeviceStateCharacteristicData(read.value);
        assertEquals(42, state.getBatteryLevel());
        assertEquals(17, state.getCartridgeLevel());
        // One call to puff(3) reads back as a current puff count of 1 and a last multi-puff time
        // of 3.
        assertEquals(1, state.getCurrentPuffCount());
        assertEquals(3, state.getLastMultiPuffTime());
    }

    @Test
    public void anEnabledNotificationDeliversThePushedDeviceState() throws Exception {
        NBluetoothDevice device = connect();
        // The first item of the enable stream must be Boolean true.
        assertEquals(true, first(normandy.enableNotifications(device, SERVICE_VUSE_DEVICE_UUID,
                CHARACTERISTIC_DEVICE_STATE_UUID)));
        List<CharacteristicEvent> changes = new CopyOnWriteArrayList<>();
        // Subscribed after notifications are enabled, so only states pushed afterwards are
        // collected.
        normandy.getCharacteristicUpdateObservable().subscribe(event -> changes.add((CharacteristicEvent) event));

        sim.setBatteryLevel(12);

        await(() -> !changes.isEmpty());
        assertEquals(CHARACTERISTIC_DEVICE_STATE_UUID, changes.get(0).uuid);
        assertEquals(12, DeviceState.parseDeviceStateCharacteristicData(changes.get(0).value).getBatteryLevel());
    }

    @Test
    public void aWriteReachesTheDevice() throws Exception {
        NBluetoothDevice device = connect();

        CharacteristicEvent write = (CharacteristicEvent) first(normandy.writeCharacteristic(device,
                SERVICE_VUSE_DEVICE_UUID, CHARACTERISTIC_MANUAL_SWITCH_LOCK_UUID, new byte[] {1}));

        assertTrue(write.success);
        // Confirms the simulator's state really changed, not only that Normandy reported success.
        assertTrue(sim.isManualLocked());
    }

    @Test
    public void bondingEndsBonded() throws Exception {
        NBluetoothDevice device = connect();
        List<BondEvent> bonds = new CopyOnWriteArrayList<>();
        // Subscribed without blocking and waited for with await, since first() would not let the
        // looper run.
        normandy.bond(device).subscribe(event -> bonds.add((BondEvent) event));

        // the bond broadcasts arrive only while the main looper is idled
        await(() -> bonds.stream().anyMatch(event -> event.bondState == BondState.BOND_BONDED));
        // The last event is checked, because earlier events may come before the bonded one.
        assertEquals(ADDRESS, bonds.get(bonds.size() - 1).address);
    }

    @Test
    public void aReadWithoutAStoredGattEmitsNothing() {
        // No connect() beforehand, so this device has no stored gatt.
        Observable read = normandy.readCharacteristic(normandy.getDevice(ADDRESS), SERVICE_VUSE_DEVICE_UUID,
                CHARACTERISTIC_DEVICE_STATE_UUID);
        try {
            // If nothing is emitted within 300 ms, toBlocking rethrows the checked
            // TimeoutException wrapped in a RuntimeException, which is the passing case.
            read.timeout(300, TimeUnit.MILLISECONDS).toBlocking().first();
            fail("a read without a gatt emitted an event");
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof TimeoutException);
        }
    }

    private NBluetoothDevice connect() {
        NBluetoothDevice device = normandy.getDevice(ADDRESS);
        // The first connection event must already be STATE_CONNECTED; an earlier CONNECTING event
        // would fail this check.
        ConnectionEvent event = (ConnectionEvent) first(normandy.connect(device));
        assertEquals(ConnectionStatus.STATE_CONNECTED, event.status);
        return device;
    }

    /** Waits on the test (main) thread; fine as long as nothing awaited needs a broadcast. */
    private static Object first(Observable observable) {
        // Allows five seconds of wall time before the timeout error fails the test.
        return observable.timeout(5, TimeUnit.SECONDS).toBlocking().first();
    }

    /** Idles the main looper (broadcasts, the scan timer) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The limit is five seconds of wall time. Each pass runs the work already queued on the
        // main looper, then sleeps 10 ms so other threads can progress.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
