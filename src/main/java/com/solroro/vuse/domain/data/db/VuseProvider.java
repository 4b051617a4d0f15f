/*
 * Content provider that maps three URI shapes onto the devices and puff_data tables.
 * buildUriMatcher assigns a code to each shape, and query, insert, update, delete and getType each
 * switch on that code, going through SelectionBuilder or a direct insert on the database opened by
 * the injected helper. Writes notify observers of the URI they were given; queries notify no one.
 * mOpenHelper must be injected before any call, because onCreate opens nothing.
 */
package com.solroro.vuse.domain.data.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VuseProvider
  extends ContentProvider
{
  /**
   * The codes buildUriMatcher registers, which the switches below match on.
   */
  private static final int DEVICES = 100;
  private static final int DEVICES_ID = 101;
  private static final int PUFF_DATA = 102;
  private static final UriMatcher mUriMatcher = buildUriMatcher();
  @Inject
  VuseDatabase mOpenHelper;
  
  private static UriMatcher buildUriMatcher()
  {
    // Unknown URIs get NO_MATCH, which sends them to the default branches, which throw
    // UnsupportedOperationException.
    UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    matcher.addURI("com.solroro.vuse.provider", "devices", DEVICES);
    // "*" matches exactly one segment, so devices/<mac> gives DEVICES_ID.
    matcher.addURI("com.solroro.vuse.provider", "devices/*", DEVICES_ID);
    matcher.addURI("com.solroro.vuse.provider", "status_data", PUFF_DATA);
    return matcher;
  }
  
  /**
   * A null observer argument means no observer is excluded from the notification.
   */
  private void notifyChange(Uri uri)
  {
    getContext().getContentResolver().notifyChange(uri, null);
  }
  
  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    SQLiteDatabase database = mOpenHelper.getWritableDatabase();
    SelectionBuilder builder = new SelectionBuilder();
    int count;
    switch (mUriMatcher.match(uri))
    {
    default: 
      throw new UnsupportedOperationException("Unknown uri: " + uri);
    case DEVICES: 
      count = builder.table("devices").where(selection, selectionArgs).delete(database);
      notifyChange(uri);
      return count;
    case DEVICES_ID: 
      // The MAC taken from the URI's second path segment becomes a mac_address clause ahead of the
      // caller's own selection, so a delete on devices/AA is limited to address AA.
      count = builder.table("devices").where("mac_address=?", new String[] { VuseContract$Devices.getMacAddress(uri) }).where(selection, selectionArgs).delete(database);
      notifyChange(uri);
      return count;
    case PUFF_DATA: 
      // status_data has no single-row URI in the matcher, so puff rows are removed only by the
      // caller's selection.
      count = builder.table("puff_data").where(selection, selectionArgs).delete(database);
      notifyChange(uri);
      return count;
    }
  }
  
  public String getType(Uri uri)
  {
    switch (mUriMatcher.match(uri))
    {
    default: 
      throw new UnsupportedOperationException("Unknown uri: " + uri);
    case DEVICES: 
      return "vnd.android.cursor.dir/vnd.com.solroro.vuse.provider.device";
    case DEVICES_ID: 
      return "vnd.android.cursor.item/vnd.com.solroro.vuse.provider.device";
    case PUFF_DATA: 
      return "vnd.android.cursor.dir/vnd.com.solroro.vuse.provider.statusdata";
    }
  }
  
  public Uri insert(Uri uri, ContentValues values)
  {
    SQLiteDatabase database = mOpenHelper.getWritableDatabase();
    // Only DEVICES and PUFF_DATA are handled, so an insert on devices/<mac> falls into the default
    // branch and throws.
    switch (mUriMatcher.match(uri))
    {
    default: 
      throw new UnsupportedOperationException("Unknown uri: " + uri);
    case DEVICES: 
      // insertOrThrow raises SQLException on failure instead of returning -1. The returned URI is
      // built from the inserted mac_address, not from the row id.
      database.insertOrThrow("devices", null, values);
      notifyChange(uri);
      return VuseContract$Devices.buildDevicesUri(values.getAsString("mac_address"));
    case PUFF_DATA: 
      long rowId = database.insertOrThrow("puff_data", null, values);
      notifyChange(uri);
      return VuseContract$PuffData.buildStatusDataUri(rowId);
    }
  }
  
  public boolean onCreate()
  {
    // Returning true without opening the database defers that work to the first
    // getReadableDatabase or getWritableDatabase call.
    return true;
  }
  
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    // The cursor is returned open, and callers such as PuffDataRepositoryImpl close it.
    SQLiteDatabase database = mOpenHelper.getReadableDatabase();
    SelectionBuilder builder = new SelectionBuilder();
    switch (mUriMatcher.match(uri))
    {
    default: 
      throw new UnsupportedOperationException("Unknown uri: " + uri);
    case DEVICES: 
      return builder.table("devices").where(selection, selectionArgs).query(database, projection, sortOrder);
    case DEVICES_ID: 
      return builder.table("devices").where("mac_address=?", new String[] { VuseContract$Devices.getMacAddress(uri) }).where(selection, selectionArgs).query(database, projection, sortOrder);
    case PUFF_DATA: 
      return builder.table("puff_data").where(selection, selectionArgs).query(database, projection, sortOrder);
    }
  }
  
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    SQLiteDatabase database = mOpenHelper.getWritableDatabase();
    SelectionBuilder builder = new SelectionBuilder();
    int count;
    // Only device URIs can be updated; a status_data URI reaches the default branch and throws
    // UnsupportedOperationException.
    switch (mUriMatcher.match(uri))
    {
    default: 
      throw new UnsupportedOperationException("Unknown uri: " + uri);
    case DEVICES: 
      count = builder.table("devices").where(selection, selectionArgs).update(database, values);
      notifyChange(uri);
      return count;
    case DEVICES_ID: 
      count = builder.table("devices").where("mac_address=?", new String[] { VuseContract$Devices.getMacAddress(uri) }).where(selection, selectionArgs).update(database, values);
      notifyChange(uri);
      return count;
    }
  }
}
