package com.solroro.vuse.wiring;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks the Director of the root flow (Main$Presenter's).
 */
@Qualifier
@Retention(RUNTIME)
public @interface RootDirector {
}
