/*
 * Declares how to find the ViewGroup that holds an activity's content, with one shared default
 * instance.
 */
package com.solroro.vuse.ui;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

public interface AppContainer {

    AppContainer INSTANCE = new DefaultAppContainer();

    ViewGroup get(Activity activity, Application app);
}
