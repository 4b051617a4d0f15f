/*
 * Holds the provider authority and the base content URI that both nested contract classes extend
 * with their own path segments.
 */
package com.solroro.vuse.domain.data.db;

import android.net.Uri;

public class VuseContract {

    public static final String CONTENT_AUTHORITY = "com.solroro.vuse.provider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    public static final String PATH_DEVICES = "devices";
    public static final String PATH_STATUS_DATA = "status_data";

}
