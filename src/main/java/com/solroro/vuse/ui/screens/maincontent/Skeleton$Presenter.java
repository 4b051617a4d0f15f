/*
 * Drives the main content screen as it loads and drops. onLoad shows the tab index saved in
 * ViewPagerStateHolder, starts the Bluetooth dialog controller and checks the preferred device's
 * state. onTabSelected writes each new index back, so the next load reopens that tab. dropView
 * stops the controller after the view is released, which pairs with the start in onLoad.
 */
package com.solroro.vuse.ui.screens.maincontent;

import android.os.Bundle;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.ui.dialogs.BluetoothStateDialogController;
import com.solroro.vuse.ui.util.ViewPagerStateHolder;
import com.solroro.vuse.ui.views.maincontent.SkeletonView;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ViewPresenter;

import rx.functions.Actions;

/**
 * Opens the main content on the tab last selected and connects the preferred device when it is
 * not connected. The Bluetooth-off dialog shows while the main content does.
 */
@Singleton
public class Skeleton$Presenter extends ViewPresenter<SkeletonView> {
    /**
     * Shared tab index, read once per load and written on each selection.
     */
    private final ViewPagerStateHolder mStateHolder;
    private final BluetoothStateDialogController mBtDialogController;
    private final PreferredDeviceService mPreferredDeviceService;
    private final ConnectionService mConnectionService;

    @Inject
    public Skeleton$Presenter(ViewPagerStateHolder stateHolder, BluetoothStateDialogController btDialogController,
                              PreferredDeviceService preferredDeviceService, ConnectionService connectionService) {
        mStateHolder = stateHolder;
        mBtDialogController = btDialogController;
        mPreferredDeviceService = preferredDeviceService;
        mConnectionService = connectionService;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        getView().showTab(mStateHolder.getSelectedTab());
        mBtDialogController.onStart();
        VuseDevice device = mPreferredDeviceService.getPreferredDevice();
        // Any state other than CONNECTED starts a reconnect.
        if (mConnectionService.getConnectionState(device.getAddress()) != DeviceConnectionState.CONNECTED) {
            // Both callbacks are empty, so neither success nor failure of the reconnect changes
            // this screen.
            mConnectionService.reconnect(device).subscribe(Actions.empty(), Actions.empty());
        }
    }

    public void onTabSelected(int position) {
        mStateHolder.setSelectedTab(position);
    }

    @Override
    public void dropView(SkeletonView view) {
        super.dropView(view);
        mBtDialogController.onStop();
    }
}
