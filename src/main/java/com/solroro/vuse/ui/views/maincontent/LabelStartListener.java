/*
 * Added to the label fade-in when ToggleListener returns to the name; it sets setting_device_name
 * as the label starts from alpha 0.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.solroro.vuse.R;

class LabelStartListener extends AnimatorListenerAdapter {

    final ToggleListener toggleListener;

    LabelStartListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        toggleListener.settingsView.mNameIdLabel.setText(R.string.setting_device_name);
    }
}
