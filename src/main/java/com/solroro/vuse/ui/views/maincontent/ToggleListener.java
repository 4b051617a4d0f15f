/*
 * Click handler on the name/id label that cross-fades the device-name field with the device-id
 * text and swaps the label text in step. Each click runs two animator sets side by side: valueSet
 * fades the name and id views, and labelSet fades the label. LabelEndListener, LabelStartListener
 * and ReturnLabelStartListener change the label text while its alpha is 0. isToggled chooses the
 * sequence, and ToggleStateListener flips it whenever a fade-in made by createFadeInAnimator ends.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

class ToggleListener implements View.OnClickListener {

    final DeviceSettingsView settingsView;
    /**
     * Written by ToggleStateListener, so it reflects finished fade-ins rather than the number of
     * clicks.
     */
    boolean isToggled;
    /**
     * Replaced on every click; only the newest set is kept, so only it can be cancelled.
     */
    private AnimatorSet valueSet;
    private AnimatorSet labelSet;

    ToggleListener(DeviceSettingsView settingsView) {
        this.settingsView = settingsView;
        isToggled = false;
        valueSet = new AnimatorSet();
        labelSet = new AnimatorSet();
    }

    private ObjectAnimator createFadeInAnimator(View view, float initialAlpha, float finalAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", initialAlpha, finalAlpha);
        // Each fade-in that ends flips isToggled once, so a sequence with two fade-ins leaves it
        // where it began.
        animator.addListener(new ToggleStateListener(this));
        return animator;
    }

    private ObjectAnimator createFadeOutAnimator(View view, float initialAlpha, float finalAlpha) {
        return ObjectAnimator.ofFloat(view, "alpha", initialAlpha, finalAlpha);
    }

    @Override
    public void onClick(View view) {
        // Cancelling first stops the old and new animators from driving the same alpha properties
        // at once.
        if (valueSet.isStarted() || labelSet.isStarted()) {
            valueSet.cancel();
            labelSet.cancel();
        }
        valueSet = new AnimatorSet();
        labelSet = new AnimatorSet();

        // The first fade of each sequence starts from the alpha at click time, so an interrupted
        // fade continues from its current alpha. Each later fade starts where the one before it
        // ends.
        if (isToggled) {
            // Return path, taken when a reveal was interrupted after showId ended: the id fades
            // out, then the name fades in, and the name fade-in flips isToggled back to false.
            ObjectAnimator showName = createFadeInAnimator(settingsView.mDeviceName,
                    settingsView.mDeviceName.getAlpha(), 1.0f);
            ObjectAnimator hideId = createFadeOutAnimator(settingsView.mDeviceId,
                    settingsView.mDeviceId.getAlpha(), 0.0f);

            ObjectAnimator hideLabel = ObjectAnimator.ofFloat(settingsView.mNameIdLabel, "alpha",
                    settingsView.mNameIdLabel.getAlpha(), 0.0f);
            ObjectAnimator showLabel = ObjectAnimator.ofFloat(settingsView.mNameIdLabel, "alpha",
                    0.0f, 1.0f);
            showLabel.addListener(new LabelStartListener(this));
            labelSet.playSequentially(hideLabel, showLabel);

            valueSet.playSequentially(hideId, showName);
        } else {
            // Reveal path: name out, id in, hold, id out, name in. With the default 300 ms
            // duration this takes 300 + 300 + 5000 + 300 + 300 = 6200 ms, and isToggled is true
            // between the end of showId and the end of showName.
            ObjectAnimator showId = createFadeInAnimator(settingsView.mDeviceId,
                    settingsView.mDeviceId.getAlpha(), 1.0f);
            ObjectAnimator hideName = createFadeOutAnimator(settingsView.mDeviceName,
                    settingsView.mDeviceName.getAlpha(), 0.0f);
            ObjectAnimator showName = createFadeInAnimator(settingsView.mDeviceName,
                                                           0.0f,
                                                           1.0f);
            ObjectAnimator hideId = createFadeOutAnimator(settingsView.mDeviceId,
                    1.0f, 0.0f);

            // The delay keeps the id visible for 5000 ms before it fades back out.
            hideId.setStartDelay(5000);

            ObjectAnimator hideLabel = ObjectAnimator.ofFloat(settingsView.mNameIdLabel,
                                                              "alpha",
                                                              settingsView.mNameIdLabel.getAlpha(),
                                                              0.0f);
            hideLabel.addListener(new LabelEndListener(this));
            ObjectAnimator showLabel = ObjectAnimator.ofFloat(settingsView.mNameIdLabel, "alpha",
                    0.0f, 1.0f);
            ObjectAnimator reshowLabel = ObjectAnimator.ofFloat(settingsView.mNameIdLabel, "alpha",
                    0.0f, 1.0f);
            ObjectAnimator rehideLabel = ObjectAnimator.ofFloat(settingsView.mNameIdLabel, "alpha",
                    1.0f, 0.0f);

            reshowLabel.addListener(new ReturnLabelStartListener(this));
            // This matches hideId's delay, so labelSet also runs 300 + 300 + 5000 + 300 + 300 =
            // 6200 ms and the label text stays in step with the values.
            rehideLabel.setStartDelay(5000);
            labelSet.playSequentially(hideLabel, showLabel, rehideLabel, reshowLabel);

            valueSet.playSequentially(hideName, showId, hideId, showName);
        }

        // Both sets start in the same call, so their timelines line up from the same moment.
        labelSet.start();
        valueSet.start();
    }
}
