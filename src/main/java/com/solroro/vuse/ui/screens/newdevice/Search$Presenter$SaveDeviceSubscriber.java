/*
 * Handles the connect that saves a newly identified device. A saved device is added to the
 * repository, made the model's selection and recorded as the static last address, and then the
 * search is reported complete. An error is reported, the error dialog is shown and the selected
 * device is disconnected.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.domain.VuseDevice;

import rx.Subscriber;
import rx.plugins.RxJavaPlugins;

import timber.log.Timber;

class Search$Presenter$SaveDeviceSubscriber extends Subscriber<VuseDevice> {
    final Search$Presenter presenter;

    Search$Presenter$SaveDeviceSubscriber(Search$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Timber.tag(Search.TAG).d("Observer onCompleted()");
    }

    @Override
    public void onError(final Throwable e) {
        Timber.tag(Search.TAG).e("Observer onError() " + e.getMessage());
        // The error also goes to RxJava's global plugin error handler, in addition to the log
        // line.
        RxJavaPlugins.getInstance().getErrorHandler().handleError(e);
        this.presenter.mView.dismissConnectingDialog();
        this.presenter.mView.showConnectingErrorDialog();
        this.presenter.mConnectionService.disconnect(this.presenter.mModel.getSelectedDevice().getAddress()).subscribe(new Search$Presenter$SaveFailedDisconnectSubscriber(this));
    }

    public void onNext(final VuseDevice vuseDevice) {
        this.presenter.mView.dismissConnectingDialog();
        Timber.tag(Search.TAG).d("Observer onNext()");
        this.presenter.mVuseRepository.add(vuseDevice);
        this.presenter.mModel.setSelectedDevice(vuseDevice);
        // This static address is what DisconnectPreviousSubscriber removes on a later first load.
        Search$Presenter.sSelectedVuseAddress = vuseDevice.getAddress();
        this.presenter.mViewPagerStateHolder.reset();
        this.presenter.mCallbacks.onSearchComplete();
        unsubscribe();
    }
}
