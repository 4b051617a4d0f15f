package com.solroro.vuse.domain.preference;

/**
 * Keys of the preferences used in this app.
 */
public enum Preference {
    ONBOARDING_COMPLETE("onboarding_complete"),
    LAST_RESET("last_reset"),
    RESET_BUTTON_PRESSED("reset_button_pressed"),
    RESET_DEVICE_ADDRESS("reset_device_address");

    /**
     * Stored key string; renaming it leaves values saved under the old key unread.
     */
    public final String KEY;

    Preference(String key) {
        KEY = key;
    }
}
