/*
 * Receives scan results, shows and records each device that is not already active in the
 * repository, and marks the search complete when the scan ends, whether normally or with an error.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.ui.views.newdevice.SearchView$State;

import rx.Subscriber;

import timber.log.Timber;

class Search$Presenter$ScanSubscriber extends Subscriber<VuseDevice> {
    final Search$Presenter presenter;

    Search$Presenter$ScanSubscriber(Search$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Timber.tag(Search.TAG).d("Scan onCompleted()");
        this.presenter.mView.setState(SearchView$State.SEARCH_COMPLETE);
        unsubscribe();
    }

    @Override
    public void onError(final Throwable e) {
        Timber.tag(Search.TAG).w("Scan onError()", e);
        this.presenter.mView.setState(SearchView$State.SEARCH_COMPLETE);
        unsubscribe();
    }

    public void onNext(final VuseDevice vuseDevice) {
        if (this.presenter.mVuseRepository.get(vuseDevice.getAddress()) != null) {
            this.presenter.mVuseRepository.get(vuseDevice.getAddress());
        }
        // Devices whose address matches an active repository device are skipped, so they appear
        // neither in the view nor in the model.
        if (this.presenter.shouldAddDevice(vuseDevice)) {
            this.presenter.mView.foundDevice(vuseDevice);
            this.presenter.mModel.addFoundDevice(vuseDevice);
            // The state moves to has-results only when the first device is added, that is, when
            // the list size is exactly 1.
            if (this.presenter.mModel.getFoundDevices().size() == 1) {
                this.presenter.mView.setState(SearchView$State.SEARCHING_HAS_RESULTS);
            }
        }
    }
}
