/*
 * Creates and migrates the SQLite schema behind VuseProvider. onCreate builds the devices and
 * puff_data tables at their current layout, and onUpgrade adds columns to an older devices table
 * through the upgradeFrom helpers, picked by the stored version. Every migration statement goes
 * through executeSQL, so a failing ALTER, such as adding a column that already exists, is only
 * logged and the upgrade carries on. Subclasses supply only the file name.
 */
package com.solroro.vuse.domain.data.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import timber.log.Timber;

public abstract class VuseDatabase
  extends SQLiteOpenHelper
{
  /**
   * The version the constructor passes. onUpgrade runs only when the stored version is lower.
   */
  private static final int DATABASE_VERSION = 215;
  private static final String TAG = VuseDatabase.class.getSimpleName();
  private static final int VER_2014_LAUNCH = 100;
  private static final int VER_2_0 = 200;
  private static final int VER_2_0_1 = 201;
  private static final int VER_2_0_2 = 202;
  private static final int VER_2_1 = 210;
  private static final int VER_2_11 = 211;
  private static final int VER_2_1_1 = 215;
  
  public VuseDatabase(Context context, String name)
  {
    // The null cursor factory makes SQLite use its default cursors.
    super(context, name, null, DATABASE_VERSION);
  }
  
  // Runs a statement, logging failures instead of aborting the upgrade
  private void executeSQL(SQLiteDatabase database, String sql)
  {
    try
    {
      database.execSQL(sql);
      return;
    }
    catch (SQLException e)
    {
      Timber.tag(TAG).d(e.getMessage());
    }
  }
  
  private void upgradeFrom10(SQLiteDatabase database)
  {
    executeSQL(database, "ALTER TABLE devices ADD COLUMN cartridge_flavor TEXT");
    executeSQL(database, "ALTER TABLE devices ADD COLUMN connection_state INTEGER NOT NULL DEFAULT 0");
    executeSQL(database, "ALTER TABLE devices ADD COLUMN is_paired INTEGER NOT NULL DEFAULT 0");
  }
  
  private void upgradeFrom20(SQLiteDatabase database)
  {
    executeSQL(database, "ALTER TABLE devices ADD COLUMN sound_on INTEGER NOT NULL DEFAULT 0");
    executeSQL(database, "ALTER TABLE devices ADD COLUMN power_boost_level INTEGER NOT NULL DEFAULT 0");
    executeSQL(database, "ALTER TABLE devices ADD COLUMN power_boost_consumption_factor INTEGER NOT NULL DEFAULT 0");
    executeSQL(database, "ALTER TABLE devices ADD COLUMN find_vuse_on INTEGER NOT NULL DEFAULT 0");
  }
  
  private void upgradeFrom30(SQLiteDatabase database)
  {
    executeSQL(database, "ALTER TABLE devices ADD COLUMN device_name TEXT NOT NULL DEFAULT ''");
  }
  
  public void onCreate(SQLiteDatabase database)
  {
    // UNIQUE (mac_address) ON CONFLICT REPLACE means inserting a device whose address already
    // exists replaces the old row, keeping one row per address.
    database.execSQL("CREATE TABLE devices (_id INTEGER PRIMARY KEY AUTOINCREMENT, real_name TEXT NOT NULL, mac_address TEXT NOT NULL, friendly_name TEXT NOT NULL, last_bond_time INTEGER NOT NULL, general_state INTEGER NOT NULL, locked INTEGER NOT NULL, battery_health INTEGER NOT NULL, battery_level INTEGER NOT NULL, current_puff_count INTEGER NOT NULL, cartridge_level INTEGER NOT NULL, cartridge_flavor TEXT, last_multi_puff_time INTEGER NOT NULL, auto_lock_enabled INTEGER NOT NULL, manual_lock_enabled INTEGER NOT NULL, range_lock_enabled INTEGER NOT NULL, stealth_mode_enabled INTEGER NOT NULL, total_multi_puff_count INTEGER NOT NULL, total_puff_time INTEGER NOT NULL,total_muti_puff_offset INTEGER NOT NULL, total_puff_offset INTEGER NOT NULL, error_states INTEGER NOT NULL, is_removed INTEGER NOT NULL, connection_state INTEGER NOT NULL, is_paired INTEGER NOT NULL, sound_on INTEGER NOT NULL, find_vuse_on INTEGER NOT NULL, power_boost_level INTEGER NOT NULL, power_boost_consumption_factor INTEGER NOT NULL, device_name TEXT NOT NULL, UNIQUE (mac_address) ON CONFLICT REPLACE)");
    // puff_data has no uniqueness rule, so repeated readings for the same address and timestamp
    // are all kept.
    database.execSQL("CREATE TABLE puff_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, mac_address TEXT NOT NULL, total_multi_puff_count INTEGER NOT NULL,total_puff_time INTEGER NOT NULL,timestamp INTEGER NOT NULL)");
  }
  
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
    // Stored versions 210 to 214 gain device_name here. Version 210 also reaches case VER_2_1 below,
    // and the repeated ADD COLUMN is only logged.
    if ((oldVersion >= VER_2_1) && (oldVersion < DATABASE_VERSION))
    {
      Timber.tag(TAG).d("DB Old Version is:" + oldVersion + "\nNew Version is:" + newVersion);
      upgradeFrom30(database);
    }
    // Traces: stored 100 runs all three helpers; 202 gets only device_name; 211 gets device_name
    // from the check above and then leaves through default, as does any other unlisted version.
    switch (oldVersion)
    {
    default: 
      return;
    // 100, 200 and 201 share the same steps.
    case VER_2014_LAUNCH: 
    case VER_2_0: 
    case VER_2_0_1: 
      upgradeFrom10(database);
      upgradeFrom20(database);
      upgradeFrom30(database);
      return;
    case VER_2_0_2: 
      upgradeFrom30(database);
      return;
    case VER_2_1: 
      upgradeFrom30(database);
      return;
    }
  }
}
