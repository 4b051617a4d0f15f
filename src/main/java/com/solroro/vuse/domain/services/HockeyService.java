package com.solroro.vuse.domain.services;

import android.app.Activity;

/**
 * Registers crash and update managers.
 */
public interface HockeyService {
    //register managers
    public void registerUpdateManager(Activity activity, String appIdentifier);
    /**
     * DEFAULT below ignores both arguments and registers nothing.
     */
    public void registerCrashManager(Activity activity, String appIdentifier);

    // Implementation that does nothing.
    public static final HockeyService DEFAULT = new HockeyService$NoOpService();
}
