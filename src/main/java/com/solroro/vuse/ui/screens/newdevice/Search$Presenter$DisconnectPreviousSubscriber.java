/*
 * Handles the disconnect of the previously selected device: on the first emitted state, whatever
 * its value, it drops the last saved address from the repository.
 */
package com.solroro.vuse.ui.screens.newdevice;

import android.text.TextUtils;

import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Subscriber;

class Search$Presenter$DisconnectPreviousSubscriber extends Subscriber<DeviceConnectionState> {
    final Search$Presenter presenter;

    Search$Presenter$DisconnectPreviousSubscriber(Search$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        unsubscribe();
    }

    @Override
    public void onError(final Throwable e) {
        unsubscribe();
    }

    @Override
    public void onNext(DeviceConnectionState state) {
        // The address is the static one recorded by the last successful save; if it is empty or
        // null, nothing is removed.
        if (!TextUtils.isEmpty(Search$Presenter.sSelectedVuseAddress)) {
            this.presenter.mVuseRepository.remove(Search$Presenter.sSelectedVuseAddress);
        }
        unsubscribe();
    }
}
