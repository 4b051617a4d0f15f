/*
 * Points at the status_data path, which VuseProvider maps to the puff_data table, and supplies its
 * list MIME type and the ascending timestamp sort that every repository query uses.
 */
package com.solroro.vuse.domain.data.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class VuseContract$PuffData
  implements BaseColumns
{
  public static final Uri CONTENT_URI = VuseContract.BASE_CONTENT_URI.buildUpon().appendPath("status_data").build();
  public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.solroro.vuse.provider.statusdata";
  public static final String SORT_OLDEST_FIRST = "timestamp ASC";
  
  public static Uri buildStatusDataUri(long id)
  {
    // Appends the row id that VuseProvider.insert gets back from the puff_data insert.
    return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
  }
}
