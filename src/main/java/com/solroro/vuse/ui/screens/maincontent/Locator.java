/*
 * Builds the Locator tab's Mortar scope and the presenter behind its view. On load the presenter
 * follows the preferred device's connection and reads the sound setting while connected. The sound
 * button toggles that setting, and the identify buttons ask the identify service for blinks. Every
 * subscription goes into one CompositeSubscription, which dropView clears right after cancelling
 * any long press.
 */
package com.solroro.vuse.ui.screens.maincontent;

import android.os.Bundle;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.domain.services.VuseIdentifyService;
import com.solroro.vuse.domain.services.actions.RepeatedIdentifyAction;
import com.solroro.vuse.ui.views.maincontent.LocatorView;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.device.VuseSoloProtocol;
import com.solroro.vuse.vuseapi.model.DeviceState;

import flow.Layout;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.Blueprint;
import mortar.ViewPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The second page of the main content: makes the preferred device blink and switches its sound.
 */
@Layout(R.layout.locator)
public class Locator implements Blueprint {
    @Override
    public String getMortarScopeName() {
        return Locator.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    public static class Module {
    }

    /**
     * A press makes the device blink once. A long press makes it blink again each time a blink
     * ends, until the press is released or cancelled.
     */
    @Singleton
    public static class Presenter extends ViewPresenter<LocatorView> {
        /**
         * Passed with TimeUnit.MILLISECONDS in onIdentifyPress, so a single press uses 5000 ms,
         * that is 5 s, as its identify timeout.
         */
        private static final long IDENTIFY_TIMEOUT = 5000;

        private final PreferredDeviceService mPreferredDeviceService;
        private final ConnectionService mConnectionService;
        private final VuseDeviceApi mDeviceApi;
        private final VuseIdentifyService mIdentifyService;
        /**
         * Collects every subscription made while a view is attached. clear in dropView
         * unsubscribes them and leaves the composite usable for the next load.
         */
        private final CompositeSubscription mSubscriptions = new CompositeSubscription();
        /**
         * Latest long-press subscription, also held in mSubscriptions. It is not reset to null
         * after a cancel.
         */
        private Subscription mLongPress;
        /**
         * Null while no repeated identify runs. It is set on the main thread once notifications
         * are enabled, and cleared by onIdentifyCancel.
         */
        private RepeatedIdentifyAction mRepeatedIdentifyAction;

        @Inject
        Presenter(PreferredDeviceService preferredDeviceService, ConnectionService connectionService,
                  VuseDeviceApi deviceApi, VuseIdentifyService identifyService) {
            mPreferredDeviceService = preferredDeviceService;
            mConnectionService = connectionService;
            mDeviceApi = deviceApi;
            mIdentifyService = identifyService;
        }

        private String getAddress() {
            return mPreferredDeviceService.getPreferredDevice().getAddress();
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // Each emission resets the view, and the sound button stays disabled until a state
            // read for the current connection succeeds.
            mSubscriptions.add(PreferredDeviceConnection.of(mPreferredDeviceService, mConnectionService)
                    .subscribe(connected -> {
                        LocatorView view = getView();
                        view.setButtonState(connected);
                        view.setTextState(connected);
                        view.setSoundButtonEnabled(false);
                        if (connected) {
                            // The sound button is hidden when the device lacks the audio-setting
                            // characteristic under the Vuse device service.
                            view.hideSoundButton(!mDeviceApi.hasCharacteristic(getAddress(),
                                    VuseSoloProtocol.SERVICE_VUSE_DEVICE_UUID, VuseSoloProtocol.CHARACTERISTIC_AUDIO_SETTING_UUID));
                            view.showProgressBar(true);
                            // A fresh read starts on each connected emission. Its error only hides
                            // the progress bar, so the sound button stays disabled until a later
                            // read succeeds.
                            mSubscriptions.add(mDeviceApi.readDeviceState(getAddress())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(state -> showSound(((DeviceState) state).isSoundOn()),
                                            error -> view.showProgressBar(false)));
                        }
                    }));
        }

        private void showSound(boolean on) {
            getView().showProgressBar(false);
            getView().setSoundButtonState(on);
            getView().setSoundButtonEnabled(true);
        }

        /**
         * Only errors are handled, and they end the view's pulse. Values and completion are
         * ignored.
         */
        public void onIdentifyPress() {
            mSubscriptions.add(mIdentifyService.identify(getAddress(), IDENTIFY_TIMEOUT, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Actions.empty(), error -> getView().finishPulse()));
        }

        /**
         * The notification step runs on the io scheduler, and the action is built on the main
         * thread with a main-thread worker. An error from the action cancels the whole long press.
         */
        public void onIdentifyLongPress() {
            // The device reports the end of each blink once the control state is enabled, which
            // blocks its caller for a while.
            mLongPress = Observable.just(mPreferredDeviceService.getPreferredDevice())
                    .doOnNext(device -> mIdentifyService.enableControlStateNotifications(device.getAddress()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(device -> mRepeatedIdentifyAction = new RepeatedIdentifyAction(mIdentifyService,
                            device, AndroidSchedulers.mainThread().createWorker(), error -> onIdentifyCancel(),
                            Actions.empty(), getView().getContext()));
            // Kept in the composite too, so clearing it in dropView also ends a long press that is
            // still enabling notifications.
            mSubscriptions.add(mLongPress);
        }

        public void onIdentifyCancel() {
            if (mLongPress != null) {
                // If notifications are still being enabled, unsubscribing here also keeps the
                // repeated action from ever being created.
                mLongPress.unsubscribe();
            }
            if (mRepeatedIdentifyAction != null) {
                mRepeatedIdentifyAction.stop();
                mRepeatedIdentifyAction = null;
            }
        }

        public void onSoundPressed() {
            final LocatorView view = getView();
            // Disabling first keeps a second tap from starting another toggle while one is
            // pending. On error the button is enabled again, still showing its old state.
            view.setSoundButtonEnabled(false);
            view.showProgressBar(true);
            mSubscriptions.add(mDeviceApi.toggleAudioSetting(getAddress())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(on -> showSound((Boolean) on), error -> {
                        view.showProgressBar(false);
                        view.setSoundButtonEnabled(true);
                    }));
        }

        @Override
        public void dropView(LocatorView view) {
            // Cancel and clear come before super.dropView, so no pending callback reaches
            // getView() after the view is released.
            onIdentifyCancel();
            mSubscriptions.clear();
            super.dropView(view);
        }
    }
}
