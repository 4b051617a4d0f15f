/*
 * Click listener for the manual-lock help button; it passes Faq.HARD_LOCK to the presenter's
 * onHelpClicked. DeviceSettingsView installs it in onAttachedToWindow.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.view.View;

import com.solroro.vuse.ui.views.faq.Faq;

class HardLockHelpClickListener implements View.OnClickListener {

    final DeviceSettingsView settingsView;

    HardLockHelpClickListener(DeviceSettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public void onClick(View view) {
        settingsView.mPresenter.onHelpClicked(Faq.HARD_LOCK);
    }
}
