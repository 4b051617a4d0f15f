/*
 * Starts MainActivity with no stored device, or with one stored while Bluetooth is off, and checks
 * the first screens and prompts it shows. Each test builds its own activity through start(), which
 * settles the main looper for two seconds so screen transitions finish before views are looked up;
 * click settles the same way after every tap. The onboarding test walks Next and Back through the
 * pages by their texts, and the others check the Bluetooth-off dialog with its reconnect snackbar,
 * the default uncaught-exception handler, and the dialogs for a granted or denied location
 * permission.
 */
package com.solroro.vuse.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solroro.vuse.AppTesting;
import com.solroro.vuse.R;
import com.solroro.vuse.sim.SimulatedVuse;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The first start: onboarding from Welcome to the new-device screen, and the location prompts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private MainActivity activity;

    /**
     * Builds the activity through create, start and resume; tests that need a stored device or a
     * disabled adapter set that up before calling it.
     */
    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Lets the screen transitions end, so only the current screen is left. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartShowsWelcome() {
        start();
        assertNotNull(activity.findViewById(R.id.welcome_screenshot));
        assertEquals("Next", text(R.id.nextBtn));
    }

    @Test
    public void onboardingPagesLeadToTheNewDeviceScreen() {
        start();
        click(R.id.nextBtn);
        // Leaving Welcome removes its screenshot, so the pages are told apart by their description
        // text.
        assertNull(activity.findViewById(R.id.welcome_screenshot));
        assertEquals(activity.getString(R.string.onboard_page_levels), text(R.id.description));
        click(R.id.nextBtn);
        assertEquals(activity.getString(R.string.onboard_page_locator), text(R.id.description));
        click(R.id.backBtn);
        assertEquals(activity.getString(R.string.onboard_page_levels), text(R.id.description));
        click(R.id.nextBtn);
        // Two Next clicks from the levels page reach the new-device screen, which keeps a Back
        // button.
        click(R.id.nextBtn);
        assertEquals(activity.getString(R.string.add_vuse_first_time_explanation), text(R.id.explanation));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backBtn).getVisibility());
        click(R.id.add_vuse_btn);
        assertNotNull(activity.findViewById(R.id.select_device_connect_main_btn));
        // The device search replaces the new-device screen rather than sitting on top of it.
        assertNull(activity.findViewById(R.id.add_vuse_btn));
    }

    @Test
    public void aStartWithBluetoothOffOffersToReconnectOnceItIsOn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SimulatedVuse device = new SimulatedVuse(app, "C0:FF:EE:00:00:11");
        AppTesting.storeBondedDevice(app, "C0:FF:EE:00:00:11", "Desk");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is off before the activity starts, so the stored device cannot be reached at
        // first.
        shadowOf(adapter).setEnabled(false);
        start();
        AppTesting.startedService(app, VuseService.class);
        // The dialog is taken after the service starts, as the newest one Robolectric recorded.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_bluetooth_not_enabled_message), shadowOf(dialog).getMessage().toString());

        // the user turns Bluetooth on, and the system says so
        shadowOf(adapter).setEnabled(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_TURNING_ON)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        settle();
        // The dialog closes once Bluetooth is on, and the failed attempt from the start leaves its
        // reconnect snackbar.
        assertFalse(dialog.isShowing());
        View screen = activity.getWindow().getDecorView();
        assertNotNull(AppTesting.findText(screen, activity.getString(R.string.connection_failed)));
        AppTesting.findText(screen, activity.getString(R.string.main_reconnect_button)).performClick();
        AppTesting.await(device::isConnected);
        // This class has no teardown, so the test shuts its own device down.
        device.shutdown();
    }

    @Test
    public void anUncaughtExceptionReachesTheSystemsHandler() throws InterruptedException {
        List<Throwable> reported = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Replaced for the test and restored in the finally block, so other tests keep the handler
        // they had.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reported.add(e));
        try {
            start();
            RuntimeException crash = new RuntimeException("crash");
            Thread thread = new Thread(() -> {
                throw crash;
            });
            thread.start();
            thread.join();
            // The exception from the thread must reach the handler set here, once and unchanged,
            // after the app has started.
            assertEquals(List.of(crash), reported);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void locationPermissionAnswers() {
        start();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS is reported off, so even a granted permission cannot be used yet.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};

        // Granted with the provider off asks the user to turn the location service on.
        activity.onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.enable_android_location_service), shadowOf(dialog).getMessage().toString());

        // A denial with the same request code shows the permission-denied message instead.
        activity.onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.location_permission_denied), shadowOf(dialog).getMessage().toString());
    }
}
