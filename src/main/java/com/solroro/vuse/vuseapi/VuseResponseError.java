/*
 * Unchecked error with no message or cause of its own.
 */
package com.solroro.vuse.vuseapi;

public class VuseResponseError extends RuntimeException {
}
