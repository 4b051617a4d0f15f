/*
 * Dagger module that provides one app-wide SharedPreferences, qualified as AppPreferences, opened
 * in private mode from the file named by a string resource.
 */
package com.solroro.vuse.domain.preference;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.solroro.vuse.domain.R;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(library = true, complete = false)
public final class PreferencesModule {
    @Provides
    @Singleton
    @AppPreferences
    SharedPreferences provideVuseSharedPreferences(Application app) {
        return app.getSharedPreferences(app.getString(R.string.shared_prefs_file), Context.MODE_PRIVATE);
    }
}
