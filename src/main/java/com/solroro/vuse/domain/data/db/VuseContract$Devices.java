package com.solroro.vuse.domain.data.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class VuseContract$Devices
  implements BaseColumns
{
  public static final Uri CONTENT_URI = VuseContract.BASE_CONTENT_URI.buildUpon().appendPath("devices").build();
  public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.solroro.vuse.provider.device";
  public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.solroro.vuse.provider.device";
  /**
   * Most recently bonded device comes first.
   */
  public static final String DEFAULT_SORT = "last_bond_time DESC";
  
  /**
   * Builds devices/<mac>. VuseProvider matches this as the single-device pattern, and
   * getMacAddress reads the address back from path segment 1.
   */
  public static Uri buildDevicesUri(String macAddress)
  {
    return CONTENT_URI.buildUpon().appendPath(macAddress).build();
  }
  
  // The MAC address is the path segment following "devices"
  public static String getMacAddress(Uri uri)
  {
    return uri.getPathSegments().get(1);
  }
}
