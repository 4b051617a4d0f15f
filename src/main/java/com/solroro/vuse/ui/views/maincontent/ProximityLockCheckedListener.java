/*
 * Forwards each change of the proximity-lock switch, with the switch and its new checked state, to
 * the presenter's onToggleProximityLock.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.widget.CompoundButton;

class ProximityLockCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final DeviceSettingsView settingsView;

    ProximityLockCheckedListener(DeviceSettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsView.mPresenter.onToggleProximityLock(buttonView, isChecked);
    }
}
