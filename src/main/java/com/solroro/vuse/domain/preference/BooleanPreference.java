/*
 * Reads and writes one boolean entry of a SharedPreferences store under a fixed key; set and
 * delete use apply, which updates memory at once and writes to disk in the background.
 */
package com.solroro.vuse.domain.preference;

import android.content.SharedPreferences;

/**
 * A class that offers a nicer interface to read/store data to {@link SharedPreferences}
 * for a specific key.
 */
public class BooleanPreference {
    private final SharedPreferences mPreferences;
    private final String mKey;
    private final boolean mDefaultValue;

    public BooleanPreference(SharedPreferences preferences, String key) {
        // With no default given, get returns false while the key is absent.
        this(preferences, key, false);
    }

    public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        mPreferences = preferences;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public void delete() {
        mPreferences.edit().remove(mKey).apply();
    }

    public boolean get() {
        return mPreferences.getBoolean(mKey, mDefaultValue);
    }

    /**
     * Tells an absent key apart from a stored value that equals the default, which get alone
     * cannot do.
     */
    public boolean isSet() {
        return mPreferences.contains(mKey);
    }

    public void set(boolean value) {
        mPreferences.edit().putBoolean(mKey, value).apply();
    }
}
