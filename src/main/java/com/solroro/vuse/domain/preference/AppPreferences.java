package com.solroro.vuse.domain.preference;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks the app's own SharedPreferences file.
 */
@Qualifier
@Retention(RUNTIME)
public @interface AppPreferences {
}
