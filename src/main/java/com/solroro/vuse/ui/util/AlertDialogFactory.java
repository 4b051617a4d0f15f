package com.solroro.vuse.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.ConnectionService;

/**
 * Holds a single alert dialog in a static field that is shared by all callers.
 */
public class AlertDialogFactory {
    static AlertDialog sDialog;

    public static AlertDialog createAlertDialog(Context context,
                                                int messageRef,
                                                ConnectionService connectionService,
                                                VuseRepository vuseRepository,
                                                String address) {

        // The earlier dialog is dismissed if still on screen, and cleared, so the builder below
        // runs with the new message and address.
        dismissDialog();

        if (sDialog == null) {
            sDialog = new AlertDialog.Builder(context)
                    .setNegativeButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                    // OK removes the address from the repository and disconnects
                                    // it. If either service is null, the button only closes the
                                    // dialog.
                                    if (connectionService != null && vuseRepository != null) {
                                        vuseRepository.remove(address);
                                        connectionService.disconnect(address);
                                    }

                                    dialog.dismiss();
                                    // Clearing the field lets the next call build a fresh dialog.
                                    sDialog = null;
                                }
                            }).setMessage(messageRef)
                    .setCancelable(false)
                    .create();
        }

        sDialog.show();

        return sDialog;
    }

    public static void dismissDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // Also cleared when the dialog was closed some other way, so it is never shown again.
        sDialog = null;
    }
}
