/*
 * Shows a layout with a done button; pressing it writes 1 under video_watched in the default
 * shared preferences and closes the activity.
 */
package com.solroro.vuse.ui.screens.onboard;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.solroro.vuse.R;

/**
 * Shows how to pair the device. Finishing it stores video_watched, which the new-device flow
 * listens for.
 */
public class PairingVideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pairing_video);
        findViewById(R.id.pairing_video_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply writes to disk in the background, so finish does not wait for the write.
                PreferenceManager.getDefaultSharedPreferences(PairingVideoActivity.this).edit()
                        .putInt("video_watched", 1).apply();
                finish();
            }
        });
    }
}
