/*
 * Forwards each change of the stealth-mode switch, with the switch and its new checked state, to
 * the presenter's onToggleStealthMode.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.widget.CompoundButton;

class StealthModeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final DeviceSettingsView settingsView;

    StealthModeCheckedListener(DeviceSettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsView.mPresenter.onToggleStealthMode(buttonView, isChecked);
    }
}
