/*
 * Reacts to the first connection state of a newly selected device. A CONNECTED state leads to a
 * device type read, which is handed to ConnectedDeviceTypeSubscriber. Any other state, or an
 * error, dismisses the connecting dialog and calls disconnectDevice for the model's selected
 * device.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class Search$Presenter$FirstConnectionSubscriber extends Subscriber<DeviceConnectionState> {
    final Search$Presenter presenter;
    /**
     * The device passed to onVuseSelected, used for notifications and the type read; the failure
     * paths use the model's selected device instead.
     */
    final VuseDevice device;

    Search$Presenter$FirstConnectionSubscriber(Search$Presenter presenter, VuseDevice vuseDevice) {
        this.presenter = presenter;
        this.device = vuseDevice;
    }

    @Override
    public void onCompleted() {
        Timber.tag(Search.TAG).d("Connection Observer onCompleted()");
        unsubscribe();
    }

    @Override
    public void onError(final Throwable e) {
        Timber.tag(Search.TAG).e("Connection Observer onError() " + e.getMessage());
        this.presenter.mView.dismissConnectingDialog();
        this.presenter.disconnectDevice(this.presenter.mModel.getSelectedDevice().getAddress());
        unsubscribe();
    }

    @Override
    public void onNext(DeviceConnectionState state) {
        Timber.tag(Search.TAG).d("Connection Observer onNext() State: " + state);
        // Notifications are enabled before the state is checked, so this happens for the first
        // state whether or not it is CONNECTED.
        this.presenter.mIdentifyService.enableControlStateNotifications(this.device.getAddress());
        if (state == DeviceConnectionState.CONNECTED) {
            this.presenter.mConnectionService.readDeviceType(this.device.getAddress()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Search$Presenter$ConnectedDeviceTypeSubscriber(this));
        } else {
            this.presenter.mView.dismissConnectingDialog();
            this.presenter.disconnectDevice(this.presenter.mModel.getSelectedDevice().getAddress());
        }
        // Only the first state is handled, because the subscriber unsubscribes after it.
        unsubscribe();
    }
}
