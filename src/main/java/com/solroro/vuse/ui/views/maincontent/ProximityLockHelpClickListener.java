/*
 * Click listener for the auto-lock help button; it passes Faq.PROXIMITY_LOCK to the presenter's
 * onHelpClicked. DeviceSettingsView installs it in onAttachedToWindow.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.view.View;

import com.solroro.vuse.ui.views.faq.Faq;

class ProximityLockHelpClickListener implements View.OnClickListener {

    final DeviceSettingsView settingsView;

    ProximityLockHelpClickListener(DeviceSettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public void onClick(View view) {
        settingsView.mPresenter.onHelpClicked(Faq.PROXIMITY_LOCK);
    }
}
