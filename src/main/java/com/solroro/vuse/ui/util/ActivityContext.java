package com.solroro.vuse.ui.util;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks the activity as a Context, as opposed to the application.
 */
@Qualifier
@Retention(RUNTIME)
public @interface ActivityContext {
}
