/*
 * Success callback for the repeated identify run, replacing the connecting dialog with the
 * blinking dialog for the device type captured at construction.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.ui.views.newdevice.SearchView;

import rx.functions.Action0;

public class Search$Presenter$IdentifySuccessAction implements Action0 {
    private String mDeviceType;
    private final SearchView view;

    public Search$Presenter$IdentifySuccessAction(SearchView view, String deviceType) {
        this.view = view;
        this.mDeviceType = deviceType;
    }

    @Override
    public void call() {
        // Acts only while onVuseSelected's flag is still set; a failure, an identification or a
        // reload clears it.
        if (Search$Presenter.sIsIdentifyDialogShowing) {
            this.view.dismissConnectingDialog();
            this.view.showVuseIsBlinkingDialog(this.mDeviceType);
        }
    }
}
