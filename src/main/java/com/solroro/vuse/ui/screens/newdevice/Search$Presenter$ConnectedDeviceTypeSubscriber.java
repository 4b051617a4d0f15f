/*
 * Stores the device type on the shared presenter. It then either restarts identification or, for a
 * keyfob already in the repository, finishes the flow through onVuseIdentified(true).
 */
package com.solroro.vuse.ui.screens.newdevice;

import android.text.TextUtils;

import rx.Subscriber;

/**
 * Receives the device type read after a first-time connection and chooses the next step.
 */
class Search$Presenter$ConnectedDeviceTypeSubscriber extends Subscriber<String> {
    final Search$Presenter$FirstConnectionSubscriber subscriber;

    Search$Presenter$ConnectedDeviceTypeSubscriber(Search$Presenter$FirstConnectionSubscriber connectionSubscriber) {
        this.subscriber = connectionSubscriber;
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
    public void onNext(String deviceType) {
        // Setting the type first lets triggerIndefiniteIdentify build its action directly; an
        // empty type makes it read the type again.
        this.subscriber.presenter.mVuseDeviceType = deviceType;
        if (!TextUtils.isEmpty(deviceType) && deviceType.equalsIgnoreCase("KEYFOB")) {
            // A keyfob not yet in the repository, and any other or empty type, go to
            // identification of the model's selected device.
            if (this.subscriber.presenter.mVuseRepository.get(this.subscriber.device.getAddress()) == null) {
                this.subscriber.presenter.triggerIndefiniteIdentify(this.subscriber.presenter.mModel.getSelectedDevice());
            } else {
                this.subscriber.presenter.mView.dismissConnectingDialog();
                this.subscriber.presenter.onVuseIdentified(true);
            }
        } else {
            this.subscriber.presenter.triggerIndefiniteIdentify(this.subscriber.presenter.mModel.getSelectedDevice());
        }
        unsubscribe();
    }
}
