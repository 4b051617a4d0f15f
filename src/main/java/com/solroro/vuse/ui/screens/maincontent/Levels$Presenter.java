/*
 * Two subscriptions made on load feed one renderer, showDeviceState. The first carries
 * characteristic updates pushed by the device API, narrowed to device state entries for the
 * preferred address. The second is the preferred device connection stream, which reads the state
 * once on each connected value and otherwise draws the stored state. showDeviceState records in
 * mConnected whether the drawing came from a live device, and shouldIgnoreCardTouch answers from
 * that flag. The presenter is a singleton, so dropView clears the subscriptions and the next view
 * adds its own.
 */
package com.solroro.vuse.ui.screens.maincontent;

import android.os.Bundle;
import android.view.View;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.domain.services.actions.SaveDeviceStateAction;
import com.solroro.vuse.ui.screens.stats.CartridgesUsed;
import com.solroro.vuse.ui.views.maincontent.LevelsView;
import com.solroro.vuse.ui.views.maincontent.LevelsView$Card;
import com.solroro.vuse.ui.views.maincontent.cards.BatteryLevelCardView;
import com.solroro.vuse.ui.views.maincontent.cards.BatteryLevelCardView$MainContentState;
import com.solroro.vuse.ui.views.maincontent.cards.LevelCardView;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.device.VuseSoloProtocol;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.wiring.Director;

import java.util.AbstractMap;

import javax.inject.Singleton;

import mortar.ViewPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fills the level cards from the preferred device: what it reads and pushes while connected, its
 * stored state, greyed out, while not. The cartridge card opens the cartridges used.
 */
@Singleton
public class Levels$Presenter extends ViewPresenter<LevelsView> implements View.OnClickListener {
    private final PreferredDeviceService mPreferredDeviceService;
    private final VuseRepository mRepository;
    private final ConnectionService mConnectionService;
    private final VuseDeviceApi mDeviceApi;
    private final Director mRootDirector;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Tracks the source of the last drawn state, not the live link: a failed read while connected
     * draws the stored state and leaves this false. It starts false, so shouldIgnoreCardTouch
     * reports true until a live state is drawn.
     */
    private boolean mConnected;

    public Levels$Presenter(PreferredDeviceService preferredDeviceService, VuseRepository repository,
                            ConnectionService connectionService, VuseDeviceApi deviceApi, Director rootDirector) {
        mPreferredDeviceService = preferredDeviceService;
        mRepository = repository;
        mConnectionService = connectionService;
        mDeviceApi = deviceApi;
        mRootDirector = rootDirector;
    }

    private String getAddress() {
        return mPreferredDeviceService.getPreferredDevice().getAddress();
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // The presenter handles clicks on the cartridges used element, and onClick does not look
        // at which view was clicked.
        getView().findViewById(R.id.cartridges_used).setOnClickListener(this);
        // The filter keeps device state changes, and the map turns each into an entry keyed by
        // device address with the DeviceState as its value.
        mSubscriptions.add(mDeviceApi.observeCharacteristicUpdates()
                .filter(new SaveDeviceStateAction.DeviceStateFilter())
                .map(new SaveDeviceStateAction.MapCharacteristicChangedToEntry())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entry -> {
                    AbstractMap.SimpleImmutableEntry change = (AbstractMap.SimpleImmutableEntry) entry;
                    // Updates for other devices are dropped. The address is read per update, so a
                    // new preferred device is followed at once.
                    if (getAddress().equals(change.getKey())) {
                        showDeviceState((DeviceState) change.getValue(), true);
                    }
                }));
        mSubscriptions.add(PreferredDeviceConnection.of(mPreferredDeviceService, mConnectionService)
                .subscribe(connected -> {
                    // The stored state is captured before reading, so a failed read falls back to
                    // it.
                    final DeviceState stored = mRepository.get(getAddress()).getDeviceState();
                    if (connected) {
                        // Each connected value adds another one-shot read to mSubscriptions, and
                        // these end only in dropView.
                        mSubscriptions.add(mDeviceApi.readDeviceState(getAddress())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(state -> showDeviceState((DeviceState) state, true),
                                        error -> showDeviceState(stored, false)));
                    } else {
                        showDeviceState(stored, false);
                    }
                }));
    }

    private void showDeviceState(DeviceState state, boolean connected) {
        LevelsView view = getView();
        mConnected = connected;
        // Any drawing of stored state collapses the cards, and shouldIgnoreCardTouch reports true
        // until a live state is drawn again.
        if (!connected) {
            view.collapseAllCards();
        }
        BatteryLevelCardView battery = (BatteryLevelCardView) view.findViewById(LevelsView$Card.BATTERY.id);
        boolean charging = state.getGeneralState() == DeviceState.GeneralState.CHARGING;
        // The label follows the general state. A connected, charging device shows levels_charging
        // with the last flag false, while a stored state shows levels_battery or levels_charging
        // with the flag true.
        battery.setLevel(state.getBatteryLevel(), charging ? R.string.levels_charging : R.string.levels_battery, !connected);
        battery.setHealth(state.getBatteryHealth());
        BatteryLevelCardView$MainContentState contentState = connected
                ? BatteryLevelCardView$MainContentState.CHARGE_AND_HEALTH
                : BatteryLevelCardView$MainContentState.CHARGE_ONLY;
        // The card state is set only when it differs, so repeated updates in the same mode leave
        // the card alone.
        if (view.getBatteryCardState() != contentState) {
            view.setBatteryCardState(contentState);
        }
        LevelCardView cartridge = (LevelCardView) view.findViewById(LevelsView$Card.CARTRIDGE.id);
        boolean noCartridge = state.isCartridgeDisconnected();
        // The flag is raised when disconnected or when no cartridge is attached, so a connected
        // device without a cartridge shows levels_no_cartridge, flagged.
        cartridge.setLevel(state.getCartridgeLevel(), noCartridge ? R.string.levels_no_cartridge : R.string.levels_cartridge,
                !connected || noCartridge);
        // Because of the short-circuit, the characteristic is queried only while connected. A
        // connected device that lacks the power boost characteristic still hides the power card.
        if (connected && mDeviceApi.hasCharacteristic(getAddress(), VuseSoloProtocol.SERVICE_VUSE_DEVICE_UUID,
                VuseSoloProtocol.CHARACTERISTIC_POWER_BOOST_LEVEL_STATE_UUID)) {
            view.showPowerLevel();
        } else {
            view.hidePowerLevel();
        }
    }

    /**
     * The cards hold no data worth opening while the device is not connected.
     */
    public boolean shouldIgnoreCardTouch(LevelsView$Card card) {
        return !mConnected;
    }

    @Override
    public void onClick(View view) {
        // Opens the cartridges used screen for the device preferred at the time of the tap.
        mRootDirector.goTo(new CartridgesUsed(getAddress()));
    }

    @Override
    public void dropView(LevelsView view) {
        // Clearing before super.dropView stops pushed updates, connection values and pending reads
        // from drawing into a dropped view.
        mSubscriptions.clear();
        super.dropView(view);
    }
}
