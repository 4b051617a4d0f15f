/*
 * Sends the presenter's director to a new Search screen whenever the preferences it is registered
 * on change, whatever key changed; onConnectSelected registers it.
 */
package com.solroro.vuse.ui.screens.newdevice;

import android.content.SharedPreferences;

class NewDevice$Presenter$VideoWatchedListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final NewDevice$Presenter presenter;

    NewDevice$Presenter$VideoWatchedListener(NewDevice$Presenter presenter) {
        this.presenter = presenter;
    }

    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        this.presenter.getDirector().goTo(new Search());
    }
}
