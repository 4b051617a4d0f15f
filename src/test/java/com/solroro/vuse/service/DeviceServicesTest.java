/*
 * Runs the services that ServiceModule builds, wired as the app wires them, against a
 * SimulatedVuse inside Robolectric. setUp makes one device api, one repository and a
 * ConnectionService over both. The device that connectAndStore connects and adds is therefore the
 * one the lock, stealth and identify tests act on and read back. Service results are Rx
 * observables: first turns the first item or error into a Notification, and await polls a
 * condition while running the main looper's due work.
 */
package com.solroro.vuse.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.solroro.android.normandy.INormandy;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.ConnectionService.ConnectionChangeEvent;
import com.solroro.vuse.domain.services.LockService;
import com.solroro.vuse.domain.services.ScanService;
import com.solroro.vuse.domain.services.StealthModeService;
import com.solroro.vuse.domain.services.VuseIdentifyService;
import com.solroro.vuse.sim.SimulatedVuse;
import com.solroro.vuse.vuseapi.CharacteristicReadException;
import com.solroro.vuse.vuseapi.DeviceNotConnectedException;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Notification;
import rx.Observable;

/** The device services as ServiceModule provides them, against the simulated device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {
    /**
     * The simulated device's address, used by every connect, read and repository lookup here; the
     * foreign device in the scan test takes another.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:01";

    private SimulatedVuse sim;
    private final ServiceModule module = new ServiceModule();
    private VuseDeviceApi api;
    private VuseRepository repository;
    private ConnectionService connectionService;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        sim = new SimulatedVuse(app, ADDRESS);
        INormandy normandy = module.provideNormandy(app);
        api = module.provideVuseDeviceApi(normandy, module.providesBluetoothManager(app));
        repository = module.provideRepository(app);
        connectionService = module.provideConnectionService(api,
                module.providePreferredDeviceService(repository), repository, module.providePuffDataRepo(app));
    }

    @After
    public void tearDown() {
        sim.shutdown();
    }

    @Test
    public void aScanYieldsTheVuseAndNotAForeignDevice() throws Exception {
        // Built with the extra false and null arguments, this device advertises like the Vuse but
        // must not appear among the results.
        SimulatedVuse foreign = new SimulatedVuse(RuntimeEnvironment.getApplication(), "C0:FF:EE:00:00:02", false, null);
        ScanService scanService = module.provideScanService(api);
        List<VuseDevice> found = new CopyOnWriteArrayList<>();
        // Set by the completion callback below. The error callback does nothing, so a scan that
        // fails shows up only as the completion wait timing out.
        AtomicBoolean completed = new AtomicBoolean();
        ((Observable<VuseDevice>) scanService.scanForVuseDevices(1000)).subscribe(found::add, error -> { },
                () -> completed.set(true));

        // advertise is called again on each poll until it returns a positive count; the foreign
        // device advertises once after that.
        await(() -> sim.advertise() > 0);
        foreign.advertise();
        // Each poll advances the main looper's clock by a second, so work delayed on that looper
        // also runs before completion is checked.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return completed.get();
        });
        foreign.shutdown();

        assertEquals(1, found.size());
        assertEquals(ADDRESS, found.get(0).getAddress());
    }

    @Test
    public void connectReadsTheDeviceWhichIsStored() throws Exception {
        // Set before connecting so that what connect reads and stores carries these values; device
        // type 2 is expected back as KEYFOB.
        sim.setBatteryLevel(42);
        sim.puff(3);
        sim.setDeviceType(2);
        connectAndStore();

        VuseDevice stored = repository.get(ADDRESS);
        assertEquals("KEYFOB", stored.getDeviceType());
        assertEquals("Mine", stored.getFriendlyName());
        assertEquals(42, stored.getDeviceState().getBatteryLevel());
        assertEquals(3, stored.getStatusData().getTotalPuffTime());
        // The flavour is never set here, so Original is the simulated device's own value.
        assertEquals("Original", stored.getFlavorString());
        assertTrue(stored.isPaired());
    }

    @Test
    public void theLockAndStealthTogglesChangeTheDeviceAndTheStoredState() throws Exception {
        connectAndStore();
        LockService lockService = module.provideLockService(repository, api);
        StealthModeService stealthService = module.provideStealthService(repository, api);

        // Both toggles must emit true first. The device and the repository are checked afterwards
        // because each toggle must change both.
        assertEquals(true, first(lockService.toggleManualLock(ADDRESS, 5, TimeUnit.SECONDS)).getValue());
        assertEquals(true, first(stealthService.toggleStealthMode(ADDRESS, 5, TimeUnit.SECONDS)).getValue());

        assertTrue(sim.isManualLocked());
        assertTrue(sim.isStealth());
        assertTrue(repository.get(ADDRESS).getDeviceState().isManualLockEnabled());
        assertTrue(repository.get(ADDRESS).getDeviceState().isStealthModeEnabled());
    }

    @Test
    public void identifyMakesTheDeviceBlink() throws Exception {
        connectAndStore();
        VuseIdentifyService identifyService = module.providesIdentifyService(api);

        assertEquals(true, first(identifyService.identify(ADDRESS, 5000, TimeUnit.MILLISECONDS)).getValue());
        assertEquals(1, sim.getBlinkCount());
    }

    @Test
    public void readingADeviceThatIsNotConnectedFails() throws Exception {
        // setUp never connects, so this read must fail. first materializes the error into a
        // Notification instead of throwing, which is why the throwable is read from it.
        Notification<?> read = first(connectionService.readDeviceType(ADDRESS));
        assertTrue(read.getThrowable() instanceof DeviceNotConnectedException);
    }

    @Test
    public void aFailedReadAfterTheDeviceReconnectsOnItsOwnIsReportedAndDoesNotCrash() throws Exception {
        connectAndStore();
        // the same device api, whose status data read fails
        VuseDeviceApi failingRead = (VuseDeviceApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {VuseDeviceApi.class}, (proxy, method, args) -> method.getName().equals("readStatusData")
                        ? Observable.error(new CharacteristicReadException("lost")) : method.invoke(api, args));
        // A second connection service built like setUp's but over the proxy, sharing the same
        // repository.
        ConnectionService service = module.provideConnectionService(failingRead,
                module.providePreferredDeviceService(repository), repository, module.providePuffDataRepo(RuntimeEnvironment.getApplication()));
        List<Object> states = new CopyOnWriteArrayList<>();
        service.getConnectionEventStream().subscribe(event -> states.add(((ConnectionChangeEvent) event).state));
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Swapped for a handler that collects what any thread throws uncaught, so a crash off the
        // test thread becomes an assertion failure; the finally block restores the previous
        // handler for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The test waits until the simulated device reports itself disconnected, then
            // reconnects through the plain api rather than either service, ignoring its result.
            sim.dropConnection();
            await(() -> !sim.isConnected());
            // the link the app keeps comes back
            api.connect(ADDRESS).subscribe();
            // Once UNDEFINED appears on the new service's stream, the one second sleep gives late
            // errors on other threads time to reach the handler before its list must be empty.
            await(() -> states.contains(DeviceConnectionState.UNDEFINED));
            Thread.sleep(1000);
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aDatabaseOfTheFirstReleaseIsUpgradedToTheWholeSchema() throws Exception {
        // The file is written after setUp built the repository, so the repository.get below is the
        // first read and must carry this version 100 file through the upgrade steps.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("vuse.db");
        file.getParentFile().mkdirs();
        // version 100: the devices table without the columns that the upgrade steps add
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            old.execSQL("CREATE TABLE devices (_id INTEGER PRIMARY KEY AUTOINCREMENT, real_name TEXT NOT NULL, mac_address TEXT NOT NULL, friendly_name TEXT NOT NULL, last_bond_time INTEGER NOT NULL, general_state INTEGER NOT NULL, locked INTEGER NOT NULL, battery_health INTEGER NOT NULL, battery_level INTEGER NOT NULL, current_puff_count INTEGER NOT NULL, cartridge_level INTEGER NOT NULL, last_multi_puff_time INTEGER NOT NULL, auto_lock_enabled INTEGER NOT NULL, manual_lock_enabled INTEGER NOT NULL, range_lock_enabled INTEGER NOT NULL, stealth_mode_enabled INTEGER NOT NULL, total_multi_puff_count INTEGER NOT NULL, total_puff_time INTEGER NOT NULL,total_muti_puff_offset INTEGER NOT NULL, total_puff_offset INTEGER NOT NULL, error_states INTEGER NOT NULL, is_removed INTEGER NOT NULL, UNIQUE (mac_address) ON CONFLICT REPLACE)");
            // Desk, 95, 80 and 60 fill friendly_name, battery_health, battery_level and
            // cartridge_level in the old column order; the address is bound as a parameter.
            old.execSQL("INSERT INTO devices VALUES (1, 'Vuse', ?, 'Desk', 1, 0, 0, 95, 80, 0, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)",
                    new Object[] {ADDRESS});
            old.setVersion(100);
        }

        VuseDevice stored = repository.get(ADDRESS);
        assertEquals("Desk", stored.getFriendlyName());
        assertEquals(80, stored.getDeviceState().getBatteryLevel());
        // no type is known, and the screens that compare it get a string
        assertEquals("", stored.getDeviceType());
        // Storing the upgraded device again must leave one active device, not a second one for the
        // address.
        repository.add(stored);
        assertEquals(1, repository.getAllActiveDevices().size());
    }

    /** Connects as the search screen does and stores the device it yields, as that screen does. */
    private void connectAndStore() throws Exception {
        // If connect emits an error instead, the Notification holds no value and getValue returns
        // null, so the tests using this need connect to succeed.
        repository.add((VuseDevice) first(connectionService.connect(ADDRESS, "Mine")).getValue());
    }

    /** The first item or the error, waited for while the main looper delivers the bond broadcasts. */
    private static Notification<?> first(Observable observable) throws InterruptedException {
        // take(1) stops after the first item. materialize turns that item, an error or an empty
        // completion into a Notification, so an error is returned rather than thrown; the list is
        // thread-safe since delivery may come from another thread.
        List<Notification<?>> events = new CopyOnWriteArrayList<>();
        ((Observable<Object>) observable).take(1).materialize().subscribe(events::add);
        await(() -> !events.isEmpty());
        return events.get(0);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is tested before any idling, so a true one returns at once; a false one
        // past the ten second deadline fails the test.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs only what is already due on the main looper, and the 10 ms sleep lets
            // other threads move on between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
