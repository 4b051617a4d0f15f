/*
 * Added to the label's first fade-out in ToggleListener's reveal sequence; it sets the text to
 * setting_device_id when that fade ends at alpha 0.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.solroro.vuse.R;

class LabelEndListener extends AnimatorListenerAdapter {

    final ToggleListener toggleListener;

    LabelEndListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        toggleListener.settingsView.mNameIdLabel.setText(R.string.setting_device_id);
    }
}
