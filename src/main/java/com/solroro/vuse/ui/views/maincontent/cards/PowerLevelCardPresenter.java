/*
 * Keeps the power level card in step with the preferred device through the device API. On load it
 * subscribes to level updates from that device and to its connection state: connecting starts a
 * read, and disconnecting disables the card. A level the user picks is written to the device, and
 * a failed write ends loading and reads the level again. All subscriptions share one composite,
 * cleared when the view is dropped.
 */
package com.solroro.vuse.ui.views.maincontent.cards;

import android.os.Bundle;

import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.ui.screens.maincontent.PreferredDeviceConnection;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.Event$CharacteristicChanged;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ViewPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Writes the power level the user picks to the preferred device. The card shows the level the
 * device reports, and is disabled while the device is not connected.
 */
@Singleton
public class PowerLevelCardPresenter extends ViewPresenter<PowerLevelCardView> {
    private final PreferredDeviceService mPreferredDeviceService;
    private final ConnectionService mConnectionService;
    private final VuseDeviceApi mDeviceApi;
    /**
     * Holds every open subscription; clear in dropView ends them but leaves the composite usable
     * for the next load.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Inject
    public PowerLevelCardPresenter(PreferredDeviceService preferredDeviceService,
                                   ConnectionService connectionService, VuseDeviceApi deviceApi) {
        mPreferredDeviceService = preferredDeviceService;
        mConnectionService = connectionService;
        mDeviceApi = deviceApi;
    }

    private String getAddress() {
        // Asks the service on each call instead of keeping the address.
        return mPreferredDeviceService.getPreferredDevice().getAddress();
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // The device pushes its level after each change.
        mSubscriptions.add(mDeviceApi.observePowerBoostLevelUpdates()
                .filter(change -> getAddress().equals(((Event$CharacteristicChanged) change).deviceAddress))
                .map(change -> DeviceState.PowerBoostLevel.valueOf(((Event$CharacteristicChanged) change).characteristic.getValue()[0]))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(level -> getView().setPowerBoostLevel((DeviceState.PowerBoostLevel) level)));
        // Emits a connection flag for the preferred device; each true starts a fresh read.
        mSubscriptions.add(PreferredDeviceConnection.of(mPreferredDeviceService, mConnectionService)
                .subscribe(connected -> {
                    if (connected) {
                        readPowerBoostLevel();
                    } else {
                        getView().disable();
                    }
                }));
    }

    private void readPowerBoostLevel() {
        // A failed read disables the card, just as a lost connection does.
        mSubscriptions.add(mDeviceApi.readPowerBoostLevel(getAddress())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(level -> getView().setPowerBoostLevel((DeviceState.PowerBoostLevel) level),
                        error -> getView().disable()));
    }

    public void onUserSelectedPowerLevel(DeviceState.PowerBoostLevel level) {
        // Without an answer the card shows the level the device has.
        mSubscriptions.add(mDeviceApi.writePowerBoostLevel(getAddress(), level)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(written -> getView().endLoading(), error -> {
                    getView().endLoading();
                    readPowerBoostLevel();
                }));
    }

    @Override
    public void dropView(PowerLevelCardView view) {
        // clear runs before super.dropView so that no update reaches a view that is gone.
        mSubscriptions.clear();
        super.dropView(view);
    }
}
