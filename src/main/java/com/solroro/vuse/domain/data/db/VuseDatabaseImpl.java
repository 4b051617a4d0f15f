/*
 * Binds the schema helper to the database file vuse.db and marks it as a singleton for injection.
 */
package com.solroro.vuse.domain.data.db;

import android.content.Context;

import javax.inject.Singleton;

@Singleton
public class VuseDatabaseImpl
  extends VuseDatabase
{
  private static final String DATABASE_NAME = "vuse.db";
  
  public VuseDatabaseImpl(Context context)
  {
    super(context, DATABASE_NAME);
  }
}
