/*
 * Click listener for the smart-light help button; it passes Faq.SMART_LIGHT to the presenter's
 * onHelpClicked. DeviceSettingsView installs it in onAttachedToWindow.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.view.View;

import com.solroro.vuse.ui.views.faq.Faq;

class SmartLightHelpClickListener implements View.OnClickListener {

    final DeviceSettingsView settingsView;

    SmartLightHelpClickListener(DeviceSettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public void onClick(View view) {
        settingsView.mPresenter.onHelpClicked(Faq.SMART_LIGHT);
    }
}
