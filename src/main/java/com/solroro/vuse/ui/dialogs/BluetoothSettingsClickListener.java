/*
 * On a dialog button click, opens the system Bluetooth settings screen using the context given at
 * construction.
 */
package com.solroro.vuse.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class BluetoothSettingsClickListener implements DialogInterface.OnClickListener {

        /**
         * Context that starts the settings activity; the dialog factory passes in its own context
         * here.
         */
        final Context mContext;

        BluetoothSettingsClickListener(Context context) {
            mContext = context;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            // The dialog and the button index are ignored, so every click this listener gets
            // launches the settings screen.
            mContext.startActivity(intent);
        }
}
