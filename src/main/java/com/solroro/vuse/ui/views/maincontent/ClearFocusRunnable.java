/*
 * Runnable posted by EditorActionListener; it reaches the settings view through that listener and
 * clears the device-name field's focus.
 */
package com.solroro.vuse.ui.views.maincontent;

class ClearFocusRunnable implements Runnable {

    final EditorActionListener listener;

    ClearFocusRunnable(EditorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.settingsView.mDeviceName.clearFocus();
    }
}
