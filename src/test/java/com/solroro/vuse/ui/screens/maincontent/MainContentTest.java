/*
 * Drives MainActivity in Robolectric with a SimulatedVuse already stored and bonded under ADDRESS.
 * Setup waits until the battery level shows 80, so each test starts with the device's data on
 * screen. Tests act through clicks and touches on views found by id. They then wait until both the
 * simulated device and the stored DeviceState carry the change. The helpers that click or select a
 * tab advance the main looper by simulated time, so posted work and animations finish before the
 * next check.
 */
package com.solroro.vuse.ui.screens.maincontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.solroro.vuse.AppTesting.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solroro.vuse.AppTesting;
import com.solroro.vuse.R;
import com.solroro.vuse.core.MainActivity;
import com.solroro.vuse.core.VuseService;
import com.solroro.vuse.customviews.AlphaTransition;
import com.solroro.vuse.customviews.AutoResizeTextView;
import com.solroro.vuse.customviews.ScaleTransition;
import com.solroro.vuse.customviews.SlidingWindowLayout;
import com.solroro.vuse.customviews.tabnav.TabNavViewPager;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.sim.SimulatedVuse;
import com.solroro.vuse.ui.views.maincontent.cards.CardView;
import com.solroro.vuse.vuseapi.model.DeviceState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** The main content as the app opens it with a device stored: levels, locator and settings. */
@RunWith(RobolectricTestRunner.class)
public class MainContentTest {
    private static final String ADDRESS = "C0:FF:EE:00:00:08";
    /**
     * Tab positions in the pager. selectTab touches child 2 × tab of the tab strip, so LOCATOR's
     * tab is child 2 and DEVICE's is child 4.
     */
    private static final int LEVELS = 0, LOCATOR = 1, DEVICE = 2;

    private Application app;
    private SimulatedVuse device;
    private VuseRepository repository;
    private MainActivity activity;

    /** A device added earlier is stored (and bonded); the app starts and connects to it. */
    @Before
    public void startWithADeviceStored() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // Created before the activity, so the device is already there when the app starts and
        // connects; the stored name My Vuse is what the renaming test reads first.
        device = new SimulatedVuse(app, ADDRESS);
        repository = AppTesting.storeBondedDevice(app, ADDRESS, "My Vuse");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 80 is never set here, so it is the simulated device's own battery level; seeing it shows
        // the device's data has arrived.
        await(() -> "80".equals(text(R.id.battery_level)));
    }

    @After
    public void stopDevice() {
        device.shutdown();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        TextView view = (TextView) view(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * After the click, one second of main looper time lets posted work and animations finish.
     */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Dispatches a bare event at 0, 0 with the given action; tabs are selected with ACTION_DOWN
     * and the power level option with ACTION_UP.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private void selectTab(int tab) {
        touch(((ViewGroup) view(R.id.skeleton_tabs)).getChildAt(2 * tab), MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private boolean checked(int id) {
        return ((CompoundButton) view(id)).isChecked();
    }

    private DeviceState stored() {
        return repository.get(ADDRESS).getDeviceState();
    }

    @Test
    public void aStoredDeviceOpensTheLevelsWithItsLevels() {
        // No welcome screenshot means the onboarding screen is not showing with a device stored.
        assertNull(view(R.id.welcome_screenshot));
        assertEquals(LEVELS, ((TabNavViewPager) view(R.id.skeleton_pager)).getCurrentItem());
        assertEquals("80", text(R.id.battery_level));
        assertEquals("60", text(R.id.cartridge_level));
        assertEquals(activity.getString(R.string.levels_battery_health, 95), text(R.id.battery_health));
        // each LevelView lays out its value, text, icon and label within itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After layout, every child of each level's parent must sit within that parent's width,
        // from a left edge of at least 0 to a right edge of at most getWidth.
        for (int value : new int[] {R.id.battery_level, R.id.cartridge_level}) {
            ViewGroup level = (ViewGroup) view(value).getParent();
            for (int i = 0; i < level.getChildCount(); i++) {
                assertTrue(level.getChildAt(i).getLeft() >= 0 && level.getChildAt(i).getRight() <= level.getWidth());
            }
        }
    }

    @Test
    public void aChangePushedByTheDeviceUpdatesTheLevelsAndStaysOutOfRange() throws InterruptedException {
        // VuseService is started before the device changes its values, and the cartridge level,
        // set last, is awaited first.
        AppTesting.startedService(app, VuseService.class);
        device.setBatteryLevel(40);
        device.setCharging(true);
        device.setCartridgeLevel(25);
        await(() -> "25".equals(text(R.id.cartridge_level)));
        assertEquals("40", text(R.id.battery_level));
        assertEquals(activity.getString(R.string.levels_charging), text(R.id.battery_text));
        await(() -> stored().getCartridgeLevel() == 25);
        // out of range the cards grey out and keep what was stored
        device.setInRange(false);
        // Losing range disables the view holding the cartridge level, while both values stay as
        // last pushed.
        await(() -> !((View) view(R.id.cartridge_level).getParent()).isEnabled());
        assertEquals("40", text(R.id.battery_level));
        assertEquals("25", text(R.id.cartridge_level));
    }

    @Test
    public void aTapExpandsACardAndAnotherCollapsesIt() {
        click(R.id.cartridge_card);
        assertTrue(((CardView) view(R.id.cartridge_card)).isExpanded());
        assertTrue(view(R.id.cartridges_used).isShown());
        click(R.id.battery_card);
        assertFalse(((CardView) view(R.id.cartridge_card)).isExpanded());
        assertFalse(view(R.id.cartridges_used).isShown());
    }

    @Test
    public void theCardTransitionsLetAViewAppearAndDisappear() {
        // The root is added to the content view and laid out before the first transition. One
        // child is then added and removed under alpha and scale transitions, and the removal must
        // complete.
        FrameLayout root = new FrameLayout(activity);
        ((ViewGroup) view(android.R.id.content)).addView(root);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View child = new View(activity);
        for (boolean add : new boolean[] {true, false}) {
            TransitionManager.beginDelayedTransition(root,
                    new TransitionSet().addTransition(new AlphaTransition()).addTransition(new ScaleTransition()));
            if (add) root.addView(child); else root.removeView(child);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Zero children means the disappearing child was taken out once its transition ran.
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void aSlidingWindowLayoutWithNoChildLaysOut() {
        SlidingWindowLayout cards = new SlidingWindowLayout(activity, null);
        // A measure spec of 0 is UNSPECIFIED with size 0; with no child to measure, layout must
        // still take the full 100 by 100.
        cards.measure(0, 0);
        cards.layout(0, 0, 100, 100);
        assertEquals(100, cards.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured only with the native text layout
    public void textSizedToFitTakesTheRoomLeftByThePaddingAsTheViewResizes() {
        // Starts at 40sp with sizeTextToFit on. Padding of 20 px on each side leaves 360 px of
        // text width at 400 and 60 px at 100, and the size may shrink no lower than 12sp.
        AutoResizeTextView text = new AutoResizeTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "40sp")
                        .addAttribute(R.attr.sizeTextToFit, "true").build());
        text.setPadding(20, 20, 20, 20);
        text.setText("Vuse");
        for (int width : new int[] {400, 100}) {
            text.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            text.layout(0, 0, width, 100);
            assertTrue(text.getTextSize() >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    activity.getResources().getDisplayMetrics()));
            assertTrue(text.getPaint().measureText("Vuse") <= width - 40);
        }
    }

    @Test
    public void theCartridgeCardOpensTheCartridgesUsedOfTheDevice() throws InterruptedException {
        click(R.id.cartridge_card);
        // The cartridges used line is reachable only once the card is expanded; tapping it
        // replaces the tabbed pager.
        click(R.id.cartridges_used);
        assertNull(view(R.id.skeleton_pager));
        await(() -> "0".equals(text(R.id.cartridges_used_value)));
    }

    @Test
    public void choosingAPowerLevelSetsItOnTheDevice() throws InterruptedException {
        // Waits until the collapsed card shows medium, the level before the change; afterwards the
        // collapsed card must show high and hide medium.
        await(() -> view(R.id.power_level_card).getVisibility() == View.VISIBLE
                && view(R.id.power_level_medium).getVisibility() == View.VISIBLE);
        click(R.id.power_level_card);
        touch(view(R.id.power_level_high), MotionEvent.ACTION_UP);
        // The device must end at power level 2, and the progress view must be gone again.
        await(() -> device.getPowerLevel() == 2 && view(R.id.power_level_progress).getVisibility() == View.GONE);
        click(R.id.power_level_card);
        assertEquals(View.VISIBLE, view(R.id.power_level_high).getVisibility());
        assertEquals(View.GONE, view(R.id.power_level_medium).getVisibility());
    }

    @Test
    public void theLocatorMakesTheDeviceBlinkAndSwitchesItsSound() throws InterruptedException {
        selectTab(LOCATOR);
        // The track button is used only once enabled again, and its tap must switch the device's
        // sound off.
        click(R.id.locatorBtn);
        await(() -> device.getBlinkCount() == 1);
        await(() -> view(R.id.trackButton).isEnabled());
        click(R.id.trackButton);
        await(() -> !device.isSoundOn() && view(R.id.trackButton).isEnabled());
    }

    @Test
    public void aLongPressKeepsTheDeviceBlinking() throws InterruptedException {
        selectTab(LOCATOR);
        // A long press must keep blinking, counted here as three or more blinks.
        view(R.id.locatorBtn).performLongClick();
        await(() -> device.getBlinkCount() >= 3);
    }

    @Test
    public void eachSwitchChangesTheDeviceAndTheStoredState() throws InterruptedException {
        selectTab(DEVICE);
        await(() -> view(R.id.stealth_switch).isEnabled());
        assertEquals(activity.getString(R.string.faq_smart_light_header), text(R.id.stealth_mode_label));
        assertEquals("1.0", text(R.id.app_version_number));
        // Each switch waits for both the device and the store before the next, so the three
        // changes never overlap.
        click(R.id.stealth_switch);
        await(() -> device.isStealth() && stored().isStealthModeEnabled());
        click(R.id.child_lock_switch);
        await(() -> device.isManualLocked() && stored().isManualLockEnabled());
        click(R.id.proximity_lock_switch);
        await(() -> device.isAutoLocked() && stored().isAutoLockEnabled());
        assertTrue(checked(R.id.stealth_switch) && checked(R.id.child_lock_switch) && checked(R.id.proximity_lock_switch));
    }

    @Test
    public void aToggleTheDeviceDoesNotAnswerSwitchesBack() throws InterruptedException {
        selectTab(DEVICE);
        await(() -> view(R.id.child_lock_switch).isEnabled());
        // The link is dropped before the tap. The switch shows checked at once, before the looper
        // has run, and must flip back unchecked with neither device nor store locked.
        device.dropConnection();
        view(R.id.child_lock_switch).performClick();
        assertTrue(checked(R.id.child_lock_switch));
        await(() -> !checked(R.id.child_lock_switch));
        assertFalse(device.isManualLocked());
        assertFalse(stored().isManualLockEnabled());
    }

    /** Whether the view is between hidden and shown, after the given time has passed frame by frame. */
    private static boolean fadingAfter(long millis, View view) {
        // Advances the main looper in 10 ms steps so frames fall across the span; 0 reads the
        // alpha at once, and fading means alpha strictly between 0.1 and 0.9.
        for (long frame = 0; frame < millis; frame += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return view.getAlpha() > 0.1f && view.getAlpha() < 0.9f;
    }

    @Test
    public void tappingTheNameLabelFadesToTheIdAndBack() {
        selectTab(DEVICE);
        View label = view(R.id.device_name_id_label);
        List<Boolean> fading = new ArrayList<>();
        // frames come as time passes, so a fade can be seen halfway
        ShadowChoreographer.setPaused(true);
        label.performClick();
        // each fade is 300 ms: name and label out, ID and label in, a 5 s hold, then back
        fading.add(fadingAfter(450, label));
        fading.add(fadingAfter(5300, view(R.id.device_settings_id)));
        fading.add(fadingAfter(300, view(R.id.device_settings_name)));
        fading.add(fadingAfter(0, label));
        // One second settles everything. The next tap starts the fade to the ID, and 2000 ms later
        // the hold, running from 600 to 5600, is on when the third tap comes.
        fadingAfter(1000, label);
        label.performClick();
        fadingAfter(2000, label);
        // a tap during the hold brings the name back at once
        label.performClick();
        // From that tap, 450 ms is again midway through the label's second fade.
        fading.add(fadingAfter(450, label));
        assertEquals(Arrays.asList(true, true, true, true, true), fading);
    }

    @Test
    public void renamingStoresTheNameAndRefusesInvalidCharacters() throws InterruptedException {
        selectTab(DEVICE);
        await(() -> view(R.id.device_settings_name).isEnabled());
        EditText name = (EditText) view(R.id.device_settings_name);
        assertEquals("My Vuse", name.getText().toString());
        name.setText("Kitchen Vuse");
        // The done action commits the edit, and it is stored at once without further looper time.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Kitchen Vuse", repository.get(ADDRESS).getFriendlyName());
        assertNull(name.getError());
        name.setText("Vuse <3");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The rejected name sets an error on the field and leaves the stored name as before.
        assertEquals(activity.getString(R.string.settings_device_name_invalid_characters), name.getError().toString());
        assertEquals("Kitchen Vuse", repository.get(ADDRESS).getFriendlyName());
    }

    @Test
    public void removingTheOnlyDeviceReturnsToOnboarding() throws InterruptedException {
        selectTab(DEVICE);
        // Removing the only stored device goes back to the welcome screen, empties the active
        // devices and disconnects.
        click(R.id.remove_device_text);
        assertNotNull(view(R.id.welcome_screenshot));
        assertTrue(repository.getAllActiveDevices().isEmpty());
        await(() -> !device.isConnected());
    }

    @Test
    public void aHelpMarkOpensItsTopicAndBackKeepsTheTab() {
        selectTab(DEVICE);
        // The help mark replaces the pager with its topic; back must restore the device tab and
        // its settings after two seconds of looper time.
        click(R.id.smart_light_question);
        assertNull(view(R.id.skeleton_pager));
        assertNotNull(view(R.id.faq_smart_light));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(DEVICE, ((TabNavViewPager) view(R.id.skeleton_pager)).getCurrentItem());
        assertNotNull(view(R.id.device_settings_name));
    }
}
