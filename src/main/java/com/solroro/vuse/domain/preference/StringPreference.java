/*
 * Reads and writes one string entry of a SharedPreferences store under a fixed key; set and delete
 * use apply, which updates memory at once and writes to disk in the background.
 */
package com.solroro.vuse.domain.preference;

import android.content.SharedPreferences;

/**
 * A class that offers a nicer interface to read/store data to {@link SharedPreferences}
 * for a specific key.
 */
public class StringPreference {
    private final SharedPreferences mPreferences;
    private final String mKey;
    private final String mDefaultValue;

    public StringPreference(SharedPreferences preferences, String key) {
        // With no default given, get returns null while the key is absent.
        this(preferences, key, null);
    }

    public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
        mPreferences = preferences;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public void delete() {
        mPreferences.edit().remove(mKey).apply();
    }

    public String get() {
        return mPreferences.getString(mKey, mDefaultValue);
    }

    public boolean isSet() {
        // Tells an absent key apart from a stored value that equals the default.
        return mPreferences.contains(mKey);
    }

    public void set(String value) {
        mPreferences.edit().putString(mKey, value).apply();
    }
}
