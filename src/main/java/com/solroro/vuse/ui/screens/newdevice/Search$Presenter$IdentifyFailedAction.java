/*
 * Failure callback for the repeated identify run. It clears the shared identify flag and dismisses
 * both dialogs, then shows the can't-connect alert for the device unless that alert is turned off
 * in preferences.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.ui.util.AlertDialogFactory;
import com.solroro.vuse.ui.views.newdevice.SearchView;

import rx.functions.Action1;

public class Search$Presenter$IdentifyFailedAction implements Action1<Throwable> {
    private final VuseDevice device;
    private VuseRepository vuseRepository;
    private final ConnectionService connectionService;
    private final SearchView view;

    public Search$Presenter$IdentifyFailedAction(SearchView view, ConnectionService connectionService, VuseDevice device, VuseRepository vuseRepository) {
        this.view = view;
        this.connectionService = connectionService;
        this.device = device;
        this.vuseRepository = vuseRepository;
    }

    public void call(Throwable failure) {
        // Clearing the static flag first keeps IdentifySuccessAction from showing the blinking
        // dialog afterwards.
        Search$Presenter.sIsIdentifyDialogShowing = false;
        this.view.dismissVuseIsBlinkingDialog();
        this.view.dismissConnectingDialog();
        // An unset preference counts as true, so the alert shows unless the key was stored as
        // false; onLoad stores true on each load.
        if (Search$Presenter.sPreference.getBoolean(Search$Presenter.SHOW_ERROR_DIALOG, true)) {
            AlertDialogFactory.createAlertDialog(this.view.getContext(), R.string.cant_connect, this.connectionService, this.vuseRepository, this.device.getAddress());
        }
    }
}
