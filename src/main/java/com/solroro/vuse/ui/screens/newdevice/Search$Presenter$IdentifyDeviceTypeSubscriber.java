package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.services.actions.RepeatedIdentifyAction;

import rx.Scheduler.Worker;
import rx.Subscriber;

/**
 * Used when the device type is unknown. It reads the name first, then builds and schedules the
 * repeated identify action with that type.
 */
class Search$Presenter$IdentifyDeviceTypeSubscriber extends Subscriber<String> {
    final VuseDevice device;
    final Worker worker;
    final Search$Presenter presenter;

    Search$Presenter$IdentifyDeviceTypeSubscriber(Search$Presenter presenter, VuseDevice vuseDevice, Worker worker) {
        this.presenter = presenter;
        this.device = vuseDevice;
        this.worker = worker;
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
        this.presenter.mVuseDeviceType = deviceType;
        // The type is also stored on the presenter, so later identify runs skip the type read.
        this.presenter.mRepeatedIdentifyAction = new RepeatedIdentifyAction(this.presenter.mIdentifyService, this.device, this.worker, new Search$Presenter$IdentifyFailedAction(this.presenter.getView(), this.presenter.mConnectionService, this.device, this.presenter.mVuseRepository), new Search$Presenter$IdentifySuccessAction(this.presenter.getView(), this.presenter.mVuseDeviceType), this.presenter.getView().getContext());
        this.worker.schedule(this.presenter.mRepeatedIdentifyAction);
        unsubscribe();
    }
}
