/*
 * Handles the keyboard action of the device-name field, which DeviceSettingsView wires in
 * onFinishInflate. On IME_ACTION_DONE it asks the presenter first, and when the presenter declines
 * it posts a ClearFocusRunnable 100 ms later. For any other action it returns false, leaving the
 * TextView's own handling in place.
 */
package com.solroro.vuse.ui.views.maincontent;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final DeviceSettingsView settingsView;

    EditorActionListener(DeviceSettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handled = settingsView.mPresenter.onImeActionDone();
            if (!handled) {
                // Not handled by the presenter: clear the name field's focus shortly afterwards.
                settingsView.postDelayed(new ClearFocusRunnable(this), 100);
            }
            // The caret moves to the start of the name on every DONE, whether or not the presenter
            // handled it.
            settingsView.mDeviceName.setSelection(0);
        }

        return handled;
    }
}
