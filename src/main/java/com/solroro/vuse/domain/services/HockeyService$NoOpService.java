/*
 * Registration calls return without doing anything; HockeyService.DEFAULT is an instance of this
 * class.
 */
package com.solroro.vuse.domain.services;

import android.app.Activity;

final class HockeyService$NoOpService implements HockeyService {
    HockeyService$NoOpService() {
    }

    public void registerUpdateManager(Activity activity, String appIdentifier) {
    }

    public void registerCrashManager(Activity activity, String appIdentifier) {
    }
}
