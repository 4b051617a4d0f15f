/*
 * Drives the running app against a simulated device that is stored and bonded before each test,
 * and checks the work done outside the visible screens. Setup builds MainActivity through its
 * whole lifecycle and waits until the device is connected and the repository holds a battery level
 * of 80 for it, so every test begins connected and stored. Tests start VuseService or
 * NotificationService by hand, reach private state by reflection where no accessor exists, and
 * read results back through the repository, the content provider, the notification manager or the
 * views. Teardown shuts the simulated device down so no connection outlives its test.
 */
package com.solroro.vuse.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.solroro.vuse.AppTesting.await;
import static com.solroro.vuse.AppTesting.findText;
import static com.solroro.vuse.AppTesting.startedService;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.solroro.vuse.AppTesting;
import com.solroro.vuse.R;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.data.db.VuseContract$PuffData;
import com.solroro.vuse.domain.services.FullUpdateService;
import com.solroro.vuse.sim.SimulatedVuse;
import com.solroro.vuse.ui.screens.faq.FaqContainer;
import com.solroro.vuse.ui.views.maincontent.SkeletonView;
import com.solroro.vuse.vuseapi.model.DeviceState;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.Observer;
import rx.Subscription;

/** What runs beside the screens: stored updates, notifications, reconnect, Bluetooth off. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * One address for both the simulated device and the stored record; the repository lookup in
     * stored() and the puff-row query only find data under this same value.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:10";

    private Application app;
    private SimulatedVuse device;
    private VuseRepository repository;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** A stored, bonded device; the app starts on the main content and connects to it. */
    @Before
    public void startWithADeviceStored() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        device = new SimulatedVuse(app, ADDRESS);
        // Kept so tests can read what the app wrote; stored() and the await conditions go through
        // this repository rather than through the views.
        repository = AppTesting.storeBondedDevice(app, ADDRESS, "Desk");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Both parts are needed: the connection lets later device changes reach the app, and the
        // stored level shows that device state already flows into the repository.
        await(() -> device.isConnected() && stored().getBatteryLevel() == 80);
    }

    @After
    public void stopDevice() {
        // Each test builds a fresh device in setup, so the previous one is shut down here.
        device.shutdown();
    }

    /**
     * Reads the record anew on each call, so a condition polled by await sees values stored after
     * it was written.
     */
    private DeviceState stored() {
        return repository.get(ADDRESS).getDeviceState();
    }

    @Test
    public void pushedStateAndFlavorAreStored() throws InterruptedException {
        // Started before the device changes anything, so both values set below arrive while the
        // service is running.
        startedService(app, VuseService.class);
        device.setCartridgeLevel(17);
        // The level set on the device, 17, must turn up in the stored device state, not only on
        // screen.
        await(() -> stored().getCartridgeLevel() == 17);
        device.setFlavor("Mint");
        await(() -> "Mint".equals(repository.get(ADDRESS).getFlavorString()));
    }

    @Test
    public void aFullUpdateStoresPuffData() throws Exception {
        VuseService service = startedService(app, VuseService.class);
        device.puff(40);
        // Counted after the 40 puff and before the update, so a single stored row from the update
        // shows as exactly one more.
        int before = puffRows();
        // what the hourly timer runs: the full update, with its result stored as puff data
        Constructor<?> storing = Class.forName("com.solroro.vuse.domain.services.FullUpdateService$StatusDataObserver")
                .getDeclaredConstructors()[0];
        // The nested observer is created reflectively with the service's FullUpdateService as its
        // one constructor argument, so the result goes through the same storing code the timer
        // uses.
        storing.setAccessible(true);
        service.mFullUpdateService.performFullUpdate(ADDRESS)
                .subscribe((Observer) storing.newInstance(service.mFullUpdateService));
        // Exactly one new row for this address and puff time; a second would mean the update
        // stored twice.
        await(() -> puffRows() == before + 1);
    }

    private int puffRows() {
        // The selection arguments are strings, so the puff time is passed as "40" to match the
        // puff made in the test; the cursor closes when the block ends.
        try (Cursor rows = app.getContentResolver().query(VuseContract$PuffData.CONTENT_URI, null,
                "mac_address=? AND total_puff_time=?", new String[] {ADDRESS, "40"}, null)) {
            return rows.getCount();
        }
    }

    @Test
    public void stoppingTheServiceStopsTheHourlyUpdate() throws Exception {
        VuseService service = startedService(app, VuseService.class);
        // The timer subscription is private to FullUpdateService, so it is read through this field
        // on the service's instance.
        Field timer = FullUpdateService.class.getDeclaredField("mTimerSubscription");
        timer.setAccessible(true);
        // the preferred device starts the timer
        await(() -> timerOf(service, timer) != null);
        // Calls onDestroy directly; the check then reads the same field and needs the very
        // subscription the timer set up to be unsubscribed, not cleared to null.
        service.onDestroy();
        assertTrue(timerOf(service, timer).isUnsubscribed());
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError, so callers, the await
     * condition included, need no try block.
     */
    private static Subscription timerOf(VuseService service, Field timer) {
        try {
            return (Subscription) timer.get(service.mFullUpdateService);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void whileStoppedALowBatteryIsNotifiedAndTheNotificationLeadsBackToTheLevels() throws InterruptedException {
        MainView main = (MainView) activity.findViewById(R.id.main_content);
        // Leaves the levels screen first, so the levels showing again later can only come from the
        // notification's intent.
        main.mPresenter.getDirector().goTo(new FaqContainer());
        await(() -> main.mPresenter.getDirector().getCurrent() instanceof FaqContainer);
        // Pausing and stopping puts the activity in the background before the notification service
        // starts.
        controller.pause().stop();
        startedService(app, NotificationService.class);

        // A level of 5 is taken as low and should post the battery-low notification.
        device.setBatteryLevel(5);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // latestText can return null while nothing but the foreground notification exists, so it
        // is checked before comparing.
        await(() -> latestText(notifications) != null && latestText(notifications).equals(activity.getString(R.string.notification_battery_low)));

        // The intent is recovered from the first notification's PendingIntent, just as the system
        // would send it on a tap.
        Intent tapped = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // the system hands the intent to the running MainActivity, as its flags ask
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, tapped.getFlags());
        // The intent goes to the existing activity through onNewIntent, then it restarts and
        // resumes, as a running single-top activity would.
        controller.newIntent(tapped).restart().resume();
        // A lone SkeletonView in the main content means the FAQ has been replaced by the levels.
        await(() -> main.getChildCount() == 1 && main.getChildAt(0) instanceof SkeletonView);
        // and the app still answers
        assertSame(main, main.mPresenter.getView());
        // Taking the device out of range should bring up the connecting snackbar, proving the
        // presenter still drives the reattached view.
        device.setInRange(false);
        await(() -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.main_connecting_snackbar)) != null);
    }

    @Test
    public void aNotificationTappedAfterTheSystemDestroyedTheScreenShowsTheLevels() throws InterruptedException {
        MainView main = (MainView) activity.findViewById(R.id.main_content);
        main.mPresenter.getDirector().goTo(new FaqContainer());
        await(() -> main.mPresenter.getDirector().getCurrent() instanceof FaqContainer);
        // not finishing: the activity's scope, and the screen it was on, stay for the next one
        controller.pause().stop().destroy();

        // No notification is posted in this test, so the intent is taken straight from the
        // handler's PendingIntent.
        Intent tapped = shadowOf(NotificationHandler.getPendingIntent(app)).getSavedIntent();
        // A new activity is built with that intent as its starting intent, standing in for the
        // system recreating the screen on a tap.
        MainView reopened = (MainView) Robolectric.buildActivity(MainActivity.class, tapped).setup().get()
                .findViewById(R.id.main_content);
        await(() -> reopened.getChildCount() == 1 && reopened.getChildAt(0) instanceof SkeletonView);
    }

    /**
     * Returns the text of the first listed notification whose text does not start with "Connected
     * to", so the foreground notification is passed over; null when no other notification exists.
     */
    private static String latestText(NotificationManager notifications) {
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null && !text.toString().startsWith("Connected to")) {
                return text.toString();
            }
        }
        return null;
    }

    @Test
    public void aDroppedLinkShowsTheFailureAndReconnectReconnects() throws InterruptedException {
        // The link drops; the failure text only appears once the immediate reconnect attempt has
        // lapsed.
        device.setInRange(false);
        // the app tries to connect again at once; the attempt lapses after its time limit
        await(() -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.connection_failed)) != null);
        // Back in range before the click, so the reconnect button's attempt can succeed.
        device.setInRange(true);
        View reconnect = findText(activity.getWindow().getDecorView(), activity.getString(R.string.main_reconnect_button));
        reconnect.performClick();
        await(device::isConnected);
    }

    @Test
    public void theForegroundNotificationNamesOnlyTheConnectedDevices() {
        AppTesting.storeBondedDevice(app, "C0:FF:EE:00:00:11", "Shelf");
        repository.updateLastConnectionTime("C0:FF:EE:00:00:11", 2); // listed first, and not connected
        // Backgrounding the activity before the service starts means the service posts the
        // foreground notification that is read below.
        controller.pause().stop();
        NotificationService service = startedService(app, NotificationService.class);
        // Only Desk is named; Shelf is stored and sorts first but has no simulated device, so it
        // never connects.
        assertEquals("Connected to Desk",
                shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void bluetoothTurnedOffStopsTheNotificationService() {
        controller.pause().stop();
        NotificationService service = startedService(app, NotificationService.class);
        // Stands in for the system announcing Bluetooth is off; the adapter's own state is left as
        // it is.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        // The broadcast is delivered on the main looper, so it is idled before asking whether the
        // service stopped itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
