/*
 * Click listener on the remove-device text, wired in onFinishInflate; it calls the presenter's
 * onDeviceRemoved.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.view.View;

class RemoveDeviceClickListener implements View.OnClickListener {

    final DeviceSettingsView settingsView;

    RemoveDeviceClickListener(DeviceSettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public void onClick(View view) {
        settingsView.mPresenter.onDeviceRemoved();
    }
}
