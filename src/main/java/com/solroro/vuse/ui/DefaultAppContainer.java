/*
 * Gives the default container lookup: it returns the activity's standard content view, found by
 * its platform id.
 */
package com.solroro.vuse.ui;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import butterknife.ButterKnife;

final class DefaultAppContainer implements AppContainer {

    @Override
    public ViewGroup get(Activity activity, Application application) {
        // Find the content container view.
        return (ViewGroup) ButterKnife.findById(activity, android.R.id.content);
    }
}
