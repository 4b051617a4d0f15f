package com.solroro.vuse.ui.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogFactory {
    /**
     * Returns the dialog without showing it. Because it cannot be cancelled, the caller must
     * dismiss it.
     */
    public static Dialog createIndeterminateProgressDialog(Context context, String progressMessage) {
        ProgressDialog progressDialog = new ProgressDialog(context);

        //The 'Indeterminate' portion call for the indeterminate mode
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(progressMessage);
        //Declare that this dialog is uncancelable
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}
