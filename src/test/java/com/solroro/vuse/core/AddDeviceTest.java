/*
 * Drives the whole MainActivity through onboarding to the device search, against a SimulatedVuse,
 * and checks what adding a device leaves behind. The tests cover a confirmed device being named
 * and stored, a declined device being released, backing out while connecting, an empty search
 * followed by Search Again, a row whose text wraps, and reopening search after leaving the pairing
 * video. openSearch builds on openSelectDevice and the pairing activity. settle moves the paused
 * main looper two seconds forward after each step so transitions finish. await polls a condition
 * for up to 15 seconds of wall time while running queued looper work.
 */
package com.solroro.vuse.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.data.db.VuseContract$Devices;
import com.solroro.vuse.sim.SimulatedVuse;
import com.solroro.vuse.ui.screens.maincontent.Skeleton;
import com.solroro.vuse.ui.screens.onboard.PairingVideoActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import mortar.Mortar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Adding a device from onboarding's Add button, against the simulated device. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    private static final String ADDRESS = "C0:FF:EE:00:00:01";

    private Application app;
    private SimulatedVuse sim;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so the app's coarse-location check passes from the
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        sim = new SimulatedVuse(app, ADDRESS);
    }

    @After
    public void tearDown() {
        sim.shutdown();
    }

    @Test
    public void theChosenDeviceIsNamedAndStored() throws Exception {
        // Advertising starts before search opens, so the first scan can find the device.
        sim.startAdvertising(200);
        openSearch();
        pickTheDevice();

        AlertDialog blinking = awaitDialog(R.string.vuse_select_confirm_is_blinking_vuse_connect);
        // By the time the confirmation dialog shows, the app must already have made the simulator
        // blink at least once.
        assertTrue(sim.getBlinkCount() > 0);
        // Confirming that the device is blinking leads on to the naming screen.
        blinking.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.findViewById(R.id.name_device_name) != null);
        // the answer is told to this app alone
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(sent ->
                "CONTROL_STATE_WRITE".equals(sent.getAction()) && app.getPackageName().equals(sent.getPackage())));
        ((EditText) activity.findViewById(R.id.name_device_name)).setText("Kitchen");
        activity.findViewById(R.id.name_device_done).performClick();
        // Lets Done's work and the following screen change finish before storage is checked.
        settle();

        try (Cursor devices = storedDevices()) {
            // Exactly one row must exist for this address, holding the typed name and an
            // is_removed of 0.
            assertEquals(1, devices.getCount());
            devices.moveToFirst();
            assertEquals("Kitchen", devices.getString(devices.getColumnIndex("friendly_name")));
            assertEquals(0, devices.getInt(devices.getColumnIndex("is_removed")));
        }
        // The device is also checked through the services' graph, not only through the database.
        VuseDevice preferred = preferredDevice();
        assertEquals(ADDRESS, preferred.getAddress());
        assertEquals("Kitchen", preferred.getFriendlyName());
        // The naming view is gone, and the main content's director now shows Skeleton.
        assertNull(activity.findViewById(R.id.name_device_name));
        MainView main = (MainView) activity.findViewById(R.id.main_content);
        assertTrue(main.mPresenter.getDirector().getCurrent() instanceof Skeleton);
    }

    @Test
    public void aDeviceThatIsNotBlinkingIsLetGo() throws Exception {
        sim.startAdvertising(200);
        openSearch();
        pickTheDevice();

        awaitDialog(R.string.vuse_select_confirm_is_blinking_vuse_connect)
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // After No, the app must disconnect, and nothing may be stored for the address.
        await(() -> !sim.isConnected());
        try (Cursor devices = storedDevices()) {
            assertEquals(0, devices.getCount());
        }
    }

    @Test
    public void backingOutWhileConnectingShowsNoDialog() throws Exception {
        sim.startAdvertising(200);
        openSearch();
        TextView row = awaitRow();
        sim.setInRange(false); // the connection is still pending when the user backs out
        ((ListView) activity.findViewById(R.id.new_device_search_results_list)).performItemClick(row, 0, 0);
        // Back is pressed while the connection is still pending; the device type screen must come
        // back.
        activity.onBackPressed();
        settle();
        assertNotNull(activity.findViewById(R.id.select_device_connect_main_btn));
        // the connecting dialog of the screen left behind never shows
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void noDeviceFoundOffersToSearchAgain() throws Exception {
        openSearch();
        // the spinner sits below the instructions, and its label within it
        ViewGroup snake = (ViewGroup) activity.findViewById(R.id.new_device_search_laser_snake_large);
        assertTrue(snake.getTop() > 0);
        // Equal left and right margins mean left + right equals the width. For example, a label
        // from 100 to 200 in a 300-wide layout gives 100 + 200 = 300.
        assertEquals(snake.getWidth(), snake.getChildAt(1).getLeft() + snake.getChildAt(1).getRight());
        assertTrue(snake.getChildAt(1).getBottom() <= snake.getHeight());
        TextView instructions = (TextView) activity.findViewById(R.id.vuse_notification_pairing_instructions);
        View searchAgain = activity.findViewById(R.id.new_device_search_again_btn);
        // Nothing is advertising, so the search runs out. Each pass moves the clock one second
        // until Search Again becomes visible.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return searchAgain.getVisibility() == View.VISIBLE;
        });
        assertEquals(activity.getString(R.string.vuse_connect_new_device_search_no_results_instructions),
                instructions.getText().toString());

        // two devices: the list grows to show both rows
        SimulatedVuse other = new SimulatedVuse(app, "C0:FF:EE:00:00:02");
        sim.startAdvertising(200);
        other.startAdvertising(200);
        searchAgain.performClick();
        // Clicking hides Search Again at once, before any looper work runs.
        assertEquals(View.GONE, searchAgain.getVisibility());
        // The first row appears even though two devices advertise; both rows are counted further
        // down.
        assertEquals("Vuse", awaitRow().getText().toString());
        // the small spinner's label is centred in it
        ViewGroup miniSnake = (ViewGroup) activity.findViewById(R.id.vuse_notification_laser_snake);
        assertEquals(miniSnake.getWidth(), miniSnake.getChildAt(1).getLeft() + miniSnake.getChildAt(1).getRight());
        ListView list = (ListView) activity.findViewById(R.id.new_device_search_results_list);
        View screen = activity.getWindow().getDecorView();
        await(() -> {
            // Robolectric draws no frames, and the list takes the height of all its rows when drawn
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            return list.getChildCount() == 2;
        });
        // tearDown shuts down only sim, so the second simulator is shut down here.
        other.shutdown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text wraps only with the native text layout
    public void aRowWhoseNameWrapsIsShownWhole() throws Exception {
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()
                .getRemoteDevice(ADDRESS)).setName("Vuse on the kitchen shelf by the window, next to the keys and the post");
        sim.startAdvertising(200);
        openSearch();
        TextView row = awaitRow();
        View screen = activity.getWindow().getDecorView();
        // Drawing once lays the row out with its measured text, before its line count is read.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        settle();
        assertTrue(row.getLineCount() > 1);
        // A row bottom within the list's height shows that the wrapped row fits whole rather than
        // being cut off.
        assertTrue(row.getBottom() <= activity.findViewById(R.id.new_device_search_results_list).getHeight());
    }

    @Test
    public void connectingAgainAfterBackingOutOfTheVideoOpensOneSearch() throws Exception {
        sim.startAdvertising(200);
        openSelectDevice();
        click(R.id.select_device_connect_main_btn);
        // Leaving the first video returns to the device type screen, where Connect is pressed
        // again.
        pairingVideo().onBackPressed();
        click(R.id.select_device_connect_main_btn);
        pairingVideo().findViewById(R.id.pairing_video_done).performClick();
        settle();
        assertEquals("Vuse", awaitRow().getText().toString());
        // A single back press reaching the device type screen shows that only one search screen
        // was pushed.
        activity.onBackPressed();
        settle();
        assertNotNull(activity.findViewById(R.id.select_device_connect_main_btn));
    }

    /** Start, onboarding's Add, the connect type and the pairing placeholder: Search opens. */
    private void openSearch() {
        openSelectDevice();
        click(R.id.select_device_connect_main_btn);
        PairingVideoActivity pairing = pairingVideo();
        System.gc(); // while the user watches, the memory the app no longer holds is collected
        pairing.findViewById(R.id.pairing_video_done).performClick();
        // Done must finish the pairing activity, which hands control back to MainActivity's
        // search.
        assertTrue(pairing.isFinishing());
        settle();
        assertNotNull(activity.findViewById(R.id.new_device_search_again_btn));
    }

    /** Start, onboarding's pages and Add: the device type screen opens. */
    private void openSelectDevice() {
        // setup drives the activity through create, start and resume, and the same activity is
        // used for the rest of the test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Three Next presses page through onboarding to the Add button.
        for (int page = 0; page < 3; page++) {
            click(R.id.nextBtn);
        }
        click(R.id.add_vuse_btn);
    }

    /** The pairing placeholder that Connect started. */
    private PairingVideoActivity pairingVideo() {
        // Robolectric only records startActivity, so the pairing activity is built here from the
        // recorded intent.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(PairingVideoActivity.class.getName(), video.getComponent().getClassName());
        return Robolectric.buildActivity(PairingVideoActivity.class, video).setup().get();
    }

    private void pickTheDevice() throws InterruptedException {
        TextView row = awaitRow();
        assertEquals("Vuse", row.getText().toString());
        ListView list = (ListView) activity.findViewById(R.id.new_device_search_results_list);
        list.performItemClick(row, 0, 0);
    }

    private TextView awaitRow() throws InterruptedException {
        ListView list = (ListView) activity.findViewById(R.id.new_device_search_results_list);
        await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        // The child at index 0 is the first row once the list has filled.
        return (TextView) list.getChildAt(0);
    }

    private AlertDialog awaitDialog(int message) throws InterruptedException {
        String text = activity.getString(message);
        // The newest dialog must be a showing AlertDialog with exactly this message, so an earlier
        // dialog that is still on screen cannot satisfy the wait.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && text.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The preferred device as the app's services see it, from the app's own graph. */
    private VuseDevice preferredDevice() {
        // Created only to receive injection and never started, so its preferred-device service is
        // the one the app's graph supplies.
        NotificationService service = new NotificationService();
        Mortar.inject(app, service);
        return service.mPreferredDeviceService.getPreferredDevice();
    }

    private Cursor storedDevices() {
        // Filtered by mac_address, so rows for any other address are not counted.
        return app.getContentResolver().query(VuseContract$Devices.CONTENT_URI, null, "mac_address=?",
                new String[] {ADDRESS}, null);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Lets the screen transitions end, so only the current screen is left. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Unlike settle, idle runs only the work already due and does not move the clock. The
     * 15-second limit is wall time.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
