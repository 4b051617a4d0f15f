/*
 * Defines the device settings page as a Mortar blueprint with an empty Dagger module, plus the
 * singleton presenter that ties its view to the preferred device. On load the presenter subscribes
 * to PreferredDeviceConnection and, for each connection value, redraws the name, id, label and
 * switch states from the repository, enabling switches and name editing only while connected.
 * Switch handlers send a toggle to the device and set the switch from its answer. mSettingSwitches
 * is shared between redraws, toggles and setChecked so that switch changes made by the presenter
 * send no toggles of their own. Renaming writes to the repository, help and removal go through the
 * root Director, and dropView ends every subscription.
 */
package com.solroro.vuse.ui.screens.maincontent;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.LockService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.domain.services.StealthModeService;
import com.solroro.vuse.ui.screens.faq.FaqContainer;
import com.solroro.vuse.ui.screens.onboard.Onboard;
import com.solroro.vuse.ui.views.faq.Faq;
import com.solroro.vuse.ui.views.maincontent.DeviceSettingsView;
import com.solroro.vuse.vuseapi.model.VuseDeviceType$DeviceType;
import com.solroro.vuse.wiring.Director;

import flow.Layout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import mortar.Blueprint;
import mortar.ViewPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

/**
 * The third page of the main content: the preferred device's name, its settings and its removal.
 */
@Layout(R.layout.device_settings)
public class DeviceSettings implements Blueprint {
    @Override
    public String getMortarScopeName() {
        return DeviceSettings.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    public static class Module {
    }

    /**
     * Each switch changes its setting on the device and shows what the device confirms; a switch
     * the device does not confirm in time goes back.
     */
    @Singleton
    public static class Presenter extends ViewPresenter<DeviceSettingsView> {
        /**
         * Seconds each toggle waits for the device; every toggle call pairs it with
         * TimeUnit.SECONDS.
         */
        private static final int TOGGLE_TIMEOUT = 5;
        /**
         * The whole trimmed name must be one or more Unicode letters, digits, spaces, apostrophes,
         * dots, underscores or hyphens. "Vuse 2" passes, while "Vuse!" and an empty name fail.
         */
        private static final String VALID_NAME = "[\\p{L}\\p{N} '._-]+";

        private final PreferredDeviceService mPreferredDeviceService;
        private final ConnectionService mConnectionService;
        private final VuseRepository mRepository;
        private final LockService mLockService;
        private final StealthModeService mStealthModeService;
        private final Director mRootDirector;
        /**
         * Holds the onLoad subscription and every toggle subscription. clear() in dropView ends
         * them but keeps the container usable, which matters because the singleton presenter is
         * loaded again for later views.
         */
        private final CompositeSubscription mSubscriptions = new CompositeSubscription();
        /**
         * Set while the presenter moves a switch itself, whose listener would otherwise toggle the
         * setting again.
         */
        private boolean mSettingSwitches;

        Presenter(PreferredDeviceService preferredDeviceService, ConnectionService connectionService,
                  VuseRepository repository, LockService lockService, StealthModeService stealthModeService,
                  Director rootDirector) {
            mPreferredDeviceService = preferredDeviceService;
            mConnectionService = connectionService;
            mRepository = repository;
            mLockService = lockService;
            mStealthModeService = stealthModeService;
            mRootDirector = rootDirector;
        }

        /**
         * Read afresh on each call, so every action targets whichever device is preferred at that
         * moment; a preferred device must be set.
         */
        private String getAddress() {
            return mPreferredDeviceService.getPreferredDevice().getAddress();
        }

        /**
         * Shows the installed package's versionName; if the lookup throws, the text is left as it
         * was.
         */
        public void setAppVersion(TextView appVersion) {
            Context context = appVersion.getContext();
            try {
                appVersion.setText(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // the app's own package is always found
            }
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            mSubscriptions.add(PreferredDeviceConnection.of(mPreferredDeviceService, mConnectionService)
                    .subscribe(connected -> {
                        DeviceSettingsView view = getView();
                        // The device is looked up in the repository by address, so the page shows
                        // the stored name, type and state rather than the fields of the preferred
                        // device object.
                        VuseDevice device = mRepository.get(getAddress());
                        view.setDeviceNameText(device.getFriendlyName());
                        view.setDeviceId(device.getAddress());
                        // Same case-insensitive CONNECT test as the FAQ: a CONNECT device labels
                        // the switch as smart light, and any other type labels it as stealth mode.
                        view.setStealthModeLabel(view.getContext().getString(
                                VuseDeviceType$DeviceType.CONNECT.toString().equalsIgnoreCase(device.getDeviceType())
                                        ? R.string.faq_smart_light_header : R.string.faq_stealth_mode_header));
                        // setSwitchesUIState may fire the switch listeners. With the flag set,
                        // their toggle() calls return at once instead of sending the redrawn
                        // states back to the device.
                        mSettingSwitches = true;
                        view.setSwitchesUIState(device.getDeviceState());
                        mSettingSwitches = false;
                        // Switches and renaming follow the link: a disconnected device shows its
                        // stored settings but cannot be changed from here.
                        view.setEnabledSwitches(connected);
                        view.setEnabledNameEditing(connected);
                    }));
        }

        public void onToggleStealthMode(CompoundButton button, boolean checked) {
            // Each handler asks its service for a toggle Observable on the preferred device and
            // leaves showing progress and applying the answer to toggle().
            toggle(button, checked, mStealthModeService.toggleStealthMode(getAddress(), TOGGLE_TIMEOUT, TimeUnit.SECONDS));
        }

        public void onToggleHardLock(CompoundButton button, boolean checked) {
            toggle(button, checked, mLockService.toggleManualLock(getAddress(), TOGGLE_TIMEOUT, TimeUnit.SECONDS));
        }

        public void onToggleProximityLock(CompoundButton button, boolean checked) {
            toggle(button, checked, mLockService.toggleConnectionLossLock(getAddress(), TOGGLE_TIMEOUT, TimeUnit.SECONDS));
        }

        /**
         * The toggle emits the state the device took, and fails when the device does not answer.
         */
        private void toggle(final CompoundButton button, final boolean checked, Observable toggle) {
            // The flag is set only while the presenter itself moves switches, so a listener call
            // made then is not a user request.
            if (mSettingSwitches) {
                return;
            }
            final DeviceSettingsView view = getView();
            // The dialog opens before subscribing, and both the success and error handlers close
            // it, so it does not outlive the request's result.
            view.showTogglingDialog();
            // Results are delivered on the main thread because both handlers touch the view and
            // the button.
            mSubscriptions.add(toggle.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(state -> {
                        view.dismissTogglingDialog();
                        // The switch ends at the state the device reports, not the tapped one: a
                        // tap to on answered with false moves it back off.
                        setChecked(button, (Boolean) state);
                    }, error -> {
                        view.dismissTogglingDialog();
                        // On failure the switch returns to !checked, its position before the tap,
                        // so a failed tap to on goes back to off.
                        setChecked(button, !checked);
                    }));
        }

        private void setChecked(CompoundButton button, boolean checked) {
            // CompoundButton.setChecked calls its change listener synchronously when the state
            // changes, and the flag makes that call's toggle() return.
            mSettingSwitches = true;
            button.setChecked(checked);
            mSettingSwitches = false;
        }

        /**
         * Stores a valid name. Returns true, keeping the field for another try, for a name with
         * invalid characters.
         */
        public boolean onImeActionDone() {
            DeviceSettingsView view = getView();
            // Trimming drops leading and trailing spaces, so "  Vuse  " is checked and stored as
            // "Vuse".
            String name = view.getDeviceNameText().trim();
            boolean invalid = !name.matches(VALID_NAME);
            // Passing the check result every time also clears an error left by an earlier attempt.
            view.setDeviceNameError(invalid);
            if (!invalid) {
                // Both the stored record and the in-memory preferred device get the new name, so
                // later reads from either agree.
                mRepository.updateFriendlyName(getAddress(), name);
                mPreferredDeviceService.getPreferredDevice().setFriendlyName(name);
            }
            return invalid;
        }

        public void onHelpClicked(Faq faq) {
            // The root Director opens the FAQ screens at the topic the caller chose.
            mRootDirector.goTo(new FaqContainer(faq));
        }

        /**
         * The repository's removal makes ConnectionService disconnect the device. The next stored
         * device becomes the preferred one and is connected; without one the user is onboarded.
         */
        public void onDeviceRemoved() {
            // Removal comes first, so the removed device is absent from the active list read next.
            mRepository.remove(getAddress());
            List<VuseDevice> devices = mRepository.getAllActiveDevices();
            if (devices.isEmpty()) {
                mRootDirector.replaceTo(new Onboard());
            } else {
                // devices.get(0) is the next device. The empty actions drop results and ignore
                // errors instead of letting them be thrown, and the subscription is not added to
                // mSubscriptions, so dropView does not cancel it.
                mConnectionService.reconnect(devices.get(0)).subscribe(Actions.empty(), Actions.empty());
            }
        }

        @Override
        public void dropView(DeviceSettingsView view) {
            // Subscriptions end before the view is dropped, so no later emission or toggle result
            // reaches a view that is gone.
            mSubscriptions.clear();
            super.dropView(view);
        }
    }
}
