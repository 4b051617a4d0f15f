/*
 * Opens screens of a running MainActivity by handing screen objects to the root Director of its
 * main view, with a simulated device behind them, and checks what each shows. Setup grants coarse
 * location, creates the device and settles the main looper; tests that need a stored device call
 * storeDevice, which writes a bonded record through the content provider, and connectDevice then
 * connects it through the presenter. settle runs two seconds of posted work after each navigation,
 * click or broadcast, while await idles the looper and sleeps between checks of a condition for up
 * to 300 rounds. Dialogs are read back as the latest AlertDialog Robolectric recorded.
 */
package com.solroro.vuse.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentProviderClient;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevicePhase2Impl;
import com.solroro.vuse.domain.data.VuseRepositoryImpl;
import com.solroro.vuse.domain.data.db.VuseContract;
import com.solroro.vuse.domain.data.db.VuseProvider;
import com.solroro.vuse.sim.SimulatedVuse;
import com.solroro.vuse.ui.screens.faq.FaqContainer;
import com.solroro.vuse.ui.screens.onboard.PairingVideoActivity;
import com.solroro.vuse.ui.screens.stats.CartridgesUsed;
import com.solroro.vuse.ui.views.faq.Faq;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.StatusData;
import com.solroro.vuse.wiring.Director;

import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The cartridges-used screen, the FAQ with its help screens, and the Bluetooth-off dialog, reached
 * through the root flow of the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    /**
     * Shared by the simulated device, the stored record, the bond set on the phone's adapter and
     * the CartridgesUsed screens opened below.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:09";
    /** Puff time of one cartridge as CartridgesUsed$Presenter counts it. */
    private static final int CARTRIDGE = 540 * 1000;

    private Application app;
    private SimulatedVuse device;
    private VuseRepositoryImpl repository;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the start runs with the permission already in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        device = new SimulatedVuse(app, ADDRESS);
        // setup() takes the activity through create, start and resume, and settle lets the first
        // screen finish appearing.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    @After
    public void tearDown() {
        device.shutdown();
    }

    /** Stores the device as the app's add-device flow leaves it (the first screen stays onboarding). */
    private void storeDevice() {
        // The repository wraps the provider instance itself, so the client can be released at once
        // without cutting off later repository calls.
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(VuseContract.CONTENT_AUTHORITY);
        repository = new VuseRepositoryImpl((VuseProvider) client.getLocalContentProvider());
        client.release();
        // the phone keeps the bond that the add-device flow made
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)).setBondState(BluetoothDevice.BOND_BONDED);
        // Stored as disconnected, so any connection a test sees has to be made by the app
        // afterwards.
        repository.add(new VuseDevicePhase2Impl(ADDRESS, "Vuse", "Mine", "Original",
                DeviceState.parseDeviceStateCharacteristicData(new byte[13]), new StatusData(0, 0, 0),
                System.currentTimeMillis(), 0, 0, DeviceConnectionState.DISCONNECTED, true, "CONNECT"));
    }

    /** Stores the device and connects it the way the snackbar's reconnect button does. */
    private void connectDevice() {
        storeDevice();
        // connectToPreferredDevice is called straight on the presenter instead of clicking the
        // snackbar button.
        mainView().mPresenter.connectToPreferredDevice();
        // Waits for both sides: the stored record marked paired and the simulated device reporting
        // a connection.
        await(() -> repository.get(ADDRESS).isPaired() && device.isConnected());
    }

    /** Puffs on the device, then opens the screen and waits for the count it reads from the device. */
    private void openCartridgesUsedAfter(int puffTime, String count) {
        // The puff comes first, so the screen's own fetch reads the new total; with CARTRIDGE at
        // 540000, a puff of 1080000 reads as "2".
        device.puff(puffTime);
        goTo(new CartridgesUsed(ADDRESS));
        await(() -> text(R.id.cartridges_used_value).equals(count));
    }

    private MainView mainView() {
        return (MainView) activity.findViewById(R.id.main_content);
    }

    /**
     * Navigates on the root Director the main view's presenter holds, then settles so the old
     * screen has gone before anything is looked up.
     */
    private void goTo(Object screen) {
        Director root = mainView().mPresenter.getDirector();
        root.goTo(screen);
        settle();
    }

    private void settle() {
        // Runs everything posted to the main looper up to two seconds ahead, which lets screen
        // transitions and delayed posts finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void await(BooleanSupplier condition) {
        // Each round idles the main looper, then sleeps 20 ms so other threads can deliver, and
        // stops early once the condition holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so running out of rounds fails the test instead of
        // passing silently.
        assertTrue(condition.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Toolbar toolbar() {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    private void menu(int itemId) {
        // performIdentifierAction runs the item as if the user had picked it from the toolbar
        // menu.
        toolbar().getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    private void toolbarBack() {
        Toolbar toolbar = toolbar();
        // The navigation button is only reachable as a child view, so every ImageButton child is
        // clicked; the test relies on it being the only one.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle();
    }

    /** What Android does when the user turns Bluetooth on or off. */
    private void turnBluetooth(int state) {
        // The adapter's flag is set before the broadcast, so code reacting to the broadcast and
        // reading the adapter sees the new state.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(state == BluetoothAdapter.STATE_ON);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        settle();
    }

    private AlertDialog dialog() {
        // Null when no dialog has been shown yet, which the check in the fetch test allows for.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The FAQ shows, scrolled as far towards the topic as it goes, or at its top without one. */
    private void assertFaqAt(Faq faq) {
        View screen = activity.getWindow().getDecorView();
        // Robolectric draws no frames, and a smooth scroll moves only when its view is drawn.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // The scroll view is found as the grandparent of a fixed FAQ entry, so the same lookup
        // serves every topic.
        ScrollView faqContent = (ScrollView) activity.findViewById(R.id.faq_battery_health).getParent().getParent();
        // Content height minus viewport height is as far as the view can scroll.
        int end = ((ViewGroup) faqContent.getChildAt(0)).getHeight() - faqContent.getHeight();
        // The expected offset is the topic's top clamped to that end: a topic at 1500 in 2000 of
        // content shown through 800 can only reach 1200; without a topic it is 0.
        assertEquals(faq == null ? 0 : Math.min(activity.findViewById(faq.mResId).getTop(), end), faqContent.getScrollY());
        assertEquals(activity.getString(R.string.faq_title), toolbar().getTitle().toString());
    }

    @Test
    public void cartridgesUsedCountsFromTheDevicesStatusData() {
        connectDevice();
        // Two cartridges of puff time, 2 × 540000, show as "2".
        openCartridgesUsedAfter(2 * CARTRIDGE, "2");
        assertEquals(activity.getString(R.string.cartridges_used_title), toolbar().getTitle().toString());
        // No reset has happened yet, so the days-ago line stays hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cartridges_used_days_ago).getVisibility());
    }

    @Test
    public void resetAsksThenStartsTheCountAgain() {
        connectDevice();
        openCartridgesUsedAfter(2 * CARTRIDGE, "2");

        activity.findViewById(R.id.cartridges_used_reset_btn).performClick();
        assertEquals(activity.getString(R.string.cartridges_used_reset_message), shadowOf(dialog()).getMessage().toString());
        // Declining keeps the count unchanged at "2".
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("2", text(R.id.cartridges_used_value));

        activity.findViewById(R.id.cartridges_used_reset_btn).performClick();
        // Confirming zeroes the count and shows the reset as 0 days ago.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("0", text(R.id.cartridges_used_value));
        assertEquals("0 days ago", text(R.id.cartridges_used_days_ago));

        // Leaving and reopening makes the screen fetch again; only the half cartridge puffed after
        // the reset counts, 270000 of 540000, read as "0.5".
        mainView().mPresenter.getDirector().goBack();
        settle();
        openCartridgesUsedAfter(CARTRIDGE / 2, "0.5");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cartridges_used_reset_timestamp).getVisibility());
    }

    @Test
    public void leavingCartridgesUsedWhileItFetchesStillStoresWhatTheDeviceSent() {
        // the device answers on the main looper, and holds its answers while the test says so
        Handler main = new Handler(Looper.getMainLooper());
        Queue<Runnable> held = new ConcurrentLinkedQueue<>();
        AtomicBoolean holding = new AtomicBoolean();
        // The device from setUp is shut down first, so the replacement under the same address is
        // the only one answering.
        device.shutdown();
        // The last argument receives each answer the device sends and either queues it or posts it
        // to the main looper, depending on the flag.
        device = new SimulatedVuse(app, ADDRESS, true, task -> {
            if (holding.get()) {
                held.add(task);
            } else {
                main.post(task);
            }
        });
        connectDevice();
        device.puff(2 * CARTRIDGE);
        // Holding starts before the screen opens, so its fetch request gets no answer until the
        // screen is gone.
        holding.set(true);
        goTo(new CartridgesUsed(ADDRESS));
        // Leaves before any answer arrives; the held answers are released only afterwards, in
        // their original order.
        mainView().mPresenter.getDirector().goBack();
        settle();
        holding.set(false);
        held.forEach(main::post);
        // The status the device sent is still stored even though the screen that asked for it has
        // gone.
        await(() -> repository.get(ADDRESS).getStatusData().getTotalPuffTime() == 2 * CARTRIDGE);
        // No dialog may be left showing after the answers arrive for a screen that is no longer
        // there.
        assertFalse(dialog() != null && dialog().isShowing());
    }

    @Test
    public void faqOpensAtItsTopicWithTheTextsOfTheDeviceType() {
        storeDevice();
        // Opening with a topic should scroll the FAQ to it, as assertFaqAt checks.
        goTo(new FaqContainer(Faq.PUFF_COUNT));

        assertFaqAt(Faq.PUFF_COUNT);
        // The smart-light header is shown while the stealth-mode entry is gone, for the type of
        // device stored.
        assertEquals(activity.getString(R.string.faq_smart_light_header), text(R.id.faq_smart_light));
        assertEquals(View.GONE, activity.findViewById(R.id.faq_stealth_mode).getVisibility());
    }

    @Test
    public void faqMenuOpensTheHelpScreensAndBackReturns() {
        storeDevice();
        goTo(new CartridgesUsed(ADDRESS));
        // The help item in the cartridges-used screen's menu opens the FAQ without a topic, so it
        // sits at its top.
        menu(R.id.stats_menu_help);
        assertFaqAt(null);

        menu(R.id.faq_menu_quick_tips);
        // the tips of the device's type are filled in from another thread
        await(() -> !text(R.id.text_viewpoint1).isEmpty());
        assertEquals(activity.getString(R.string.quick_tips_title), toolbar().getTitle().toString());
        assertEquals(activity.getString(R.string.quick_tip_connect_point1), text(R.id.text_viewpoint1));
        assertEquals(activity.getString(R.string.quick_tip_connect_point12), text(R.id.text_viewpoint12));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_viewpoint9_1).getVisibility());
        // The video link on tip 9 starts PairingVideoActivity as a separate activity rather than a
        // screen of the flow.
        activity.findViewById(R.id.text_viewpoint9_1).performClick();
        assertEquals(PairingVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The system back press leaves the tips: their views are gone and the FAQ is back at its
        // top.
        activity.onBackPressed();
        settle();
        assertNull(activity.findViewById(R.id.text_viewpoint1));
        assertFaqAt(null);

        menu(R.id.faq_menu_trouble_shooting);
        assertEquals(activity.getString(R.string.trouble_shooting_title), toolbar().getTitle().toString());
        // Entry 5 of the troubleshooting screen shows the device-error text.
        assertEquals(activity.getString(R.string.trouble_shoot_vuse_error), text(R.id.troubleShoot5));
        toolbarBack();

        menu(R.id.faq_menu_privacy_policy);
        assertEquals(activity.getString(R.string.privacy_policy_title), toolbar().getTitle().toString());
        toolbarBack();
        assertFaqAt(null);

        // Back from the FAQ returns to the screen it was opened from, cartridges-used, rather than
        // to the main content.
        toolbarBack();
        assertNull(activity.findViewById(R.id.faq_battery_health));
        assertEquals(activity.getString(R.string.cartridges_used_title), toolbar().getTitle().toString());
    }

    @Test
    public void bluetoothOffDialogOpensTheSettingsOrTheFaq() {
        // Robolectric only records the start of the VuseService that the Application asks for
        Robolectric.buildService(VuseService.class, shadowOf(app).getNextStartedService()).create();
        // Three Next clicks pass the onboarding pages, and the add button leads to the device
        // search, where the Bluetooth dialog is expected.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.nextBtn).performClick();
            settle();
        }
        activity.findViewById(R.id.add_vuse_btn).performClick();
        settle();

        // Turning Bluetooth off while searching shows the not-enabled dialog.
        turnBluetooth(BluetoothAdapter.STATE_OFF);
        assertTrue(dialog().isShowing());
        assertEquals(activity.getString(R.string.dialog_bluetooth_not_enabled_message), shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The positive button sends the user to the system's Bluetooth settings.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Turning Bluetooth on and off again brings the dialog back, so its other button can be
        // tried.
        turnBluetooth(BluetoothAdapter.STATE_ON);
        turnBluetooth(BluetoothAdapter.STATE_OFF);
        assertTrue(dialog().isShowing());
        // The neutral button opens the FAQ scrolled to the Bluetooth-off topic.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        settle();
        assertFaqAt(Faq.BLUETOOTH_OFF);
    }
}
