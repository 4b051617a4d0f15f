/*
 * Lifecycle-callback type the application registers at start-up; NONE is an instance that ignores
 * every callback.
 */
package com.solroro.vuse.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * A hook that follows the activities' lifecycle; the application registers it.
 */
public interface ActivityHierarchyServer extends Application.ActivityLifecycleCallbacks {
    /**
     * Implicitly public, static and final; all seven callbacks are empty, so registering it
     * changes nothing.
     */
    ActivityHierarchyServer NONE = new ActivityHierarchyServer() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };
}
