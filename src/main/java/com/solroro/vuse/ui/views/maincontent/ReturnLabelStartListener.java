/*
 * Added to reshowLabel, the last fade-in of ToggleListener's reveal sequence. It restores the
 * setting_device_name text as the label starts from alpha 0.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.solroro.vuse.R;

class ReturnLabelStartListener extends AnimatorListenerAdapter {

    final ToggleListener toggleListener;

    ReturnLabelStartListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        toggleListener.settingsView.mNameIdLabel.setText(R.string.setting_device_name);
    }
}
