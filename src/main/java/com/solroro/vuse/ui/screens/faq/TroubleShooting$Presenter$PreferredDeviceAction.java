package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.domain.VuseDevice;

import rx.functions.Action1;

/**
 * Stores the device emitted by the preferred device stream.
 */
class TroubleShooting$Presenter$PreferredDeviceAction implements Action1<VuseDevice> {
    final TroubleShooting$Presenter presenter;

    TroubleShooting$Presenter$PreferredDeviceAction(final TroubleShooting$Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only stores the device and never touches the view.
     */
    @Override
    public void call(VuseDevice vuseDevice) {
        // We received a new device!
        this.presenter.mPreferredDevice = vuseDevice;
    }
}
