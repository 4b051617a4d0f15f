/*
 * Builds the Bluetooth-not-enabled alert. The positive button opens Bluetooth settings, and the
 * neutral button runs the caller's listener, for example to exit the app.
 */
package com.solroro.vuse.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.solroro.vuse.R;

import javax.inject.Singleton;

@Singleton public class BluetoothStateDialogFactory {

    /**
     * The context provides the strings, the builder and the settings listener. listener handles
     * the neutral button and can be null, in which case that button only closes the dialog.
     */
    public static Dialog produce(Context context, DialogInterface.OnClickListener listener) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setCancelable(false)
                .setPositiveButton(context.getString(R.string.dialog_bluetooth_not_enabled_go_to_settings),
                        new BluetoothSettingsClickListener(context))
                .setNeutralButton(context.getString(R.string.dialog_bluetooth_not_enabled_exit_the_app),
                        listener)
                .setMessage(R.string.dialog_bluetooth_not_enabled_message);

        android.app.AlertDialog dialog = builder.create();
        // Together with the builder flag, this stops the back key from dismissing the dialog, so
        // the user has to press one of its two buttons.
        dialog.setCancelable(false);
        return dialog;
    }
}
