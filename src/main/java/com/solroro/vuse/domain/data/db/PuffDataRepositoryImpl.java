/*
 * Stores and reads puff records through the content provider's status_data URI rather than opening
 * SQLite itself. addPuffData turns a PuffData into ContentValues for an insert, and clear deletes
 * through the same URI. Each public getPuffData overload builds a selection over timestamp and, in
 * some overloads, mac_address, queries with the oldest-first sort, hands the cursor to the private
 * getPuffData to map rows into PuffData objects, then closes it. getMacAddresses walks the same
 * table and collects the distinct device addresses.
 */
package com.solroro.vuse.domain.data.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.solroro.vuse.domain.data.PuffData;
import com.solroro.vuse.domain.data.PuffDataRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PuffDataRepositoryImpl implements PuffDataRepository {

    private VuseProvider mProvider;

    public PuffDataRepositoryImpl(VuseProvider provider) {
        mProvider = provider;
    }

    /**
     * Reads every remaining row from the cursor's current position, so callers pass a fresh
     * cursor; column indexes are looked up once by name before the loop. Values are read as
     * strings and parsed, so a non-numeric timestamp, puff time or count throws
     * NumberFormatException. An empty cursor yields an empty list. The caller keeps ownership of
     * the cursor and closes it.
     */
    private List getPuffData(Cursor cursor) {
        int macAddressIndex = cursor.getColumnIndex("mac_address");

        int totalPuffTimeIndex = cursor.getColumnIndex("total_puff_time");
        int multiPuffCountIndex = cursor.getColumnIndex("total_multi_puff_count");
        int timestampIndex = cursor.getColumnIndex("timestamp");

        List puffData = new ArrayList<>();

        while (cursor.moveToNext()) {
            String macAddressResult = cursor.getString(macAddressIndex);
            long timestampResult = Long.parseLong(cursor.getString(timestampIndex));
            long totalPuffTimeResult = Long.parseLong(cursor.getString(totalPuffTimeIndex));
            int multiPuffCountResult = Integer.parseInt(cursor.getString(multiPuffCountIndex));

            puffData.add(new PuffData(macAddressResult, timestampResult, totalPuffTimeResult, multiPuffCountResult));
        }

        return puffData;
    }

    @Override
    public void addPuffData(PuffData puffData) {
        // The capacity of 4 matches the four columns written; _id is left to the table's
        // autoincrement.
        ContentValues values = new ContentValues(4);
        values.put("mac_address", puffData.getMacAddress());
        values.put("total_puff_time", puffData.getTotalPuffTime());
        values.put("total_multi_puff_count", puffData.getTotalMultiPuff());
        values.put("timestamp", puffData.getTimestamp());
        mProvider.insert(VuseContract$PuffData.CONTENT_URI, values);
    }

    public void clear() {
        mProvider.delete(VuseContract$PuffData.CONTENT_URI, null, null);
    }

    /**
     * The HashSet collapses duplicates, so an address with many records appears once, and the sort
     * order passed to the query has no effect on the result. A row whose read throws one of the
     * caught exceptions is printed and skipped, and the loop goes on.
     */
    @Override
    public Set getMacAddresses() {
        Set resultSet = new HashSet();

        Cursor cursor = mProvider.query(VuseContract$PuffData.CONTENT_URI, null, null, null, VuseContract$PuffData.SORT_OLDEST_FIRST);

        int macAddressIndex = cursor.getColumnIndex("mac_address");

        while (cursor.moveToNext()) {
            try {
                resultSet.add(cursor.getString(macAddressIndex));
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return resultSet;
    }

    public List getPuffData() {
        Cursor cursor = mProvider.query(VuseContract$PuffData.CONTENT_URI, null, null, null, VuseContract$PuffData.SORT_OLDEST_FIRST);
        List result = getPuffData(cursor);
        cursor.close();
        return result;
    }

    /**
     * The lower bound is inclusive: a timestamp of 1000 also returns a row stamped exactly 1000.
     */
    public List getPuffData(long timestamp) {
        Cursor cursor = mProvider.query(VuseContract$PuffData.CONTENT_URI, null, "timestamp>=?", new String[]{String.valueOf(timestamp)}, VuseContract$PuffData.SORT_OLDEST_FIRST);
        List result = getPuffData(cursor);
        cursor.close();
        return result;
    }

    /**
     * BETWEEN includes both ends, so dateFrom 100 and dateTo 200 return rows stamped 100 and 200
     * as well as those in between.
     */
    public List getPuffData(long dateFrom, long dateTo) {
        Cursor cursor = mProvider.query(VuseContract$PuffData.CONTENT_URI, null, "timestamp BETWEEN ? AND ?", new String[]{String.valueOf(dateFrom), String.valueOf(dateTo)}, VuseContract$PuffData.SORT_OLDEST_FIRST);
        List result = getPuffData(cursor);
        cursor.close();
        return result;
    }

    @Override
    public List getPuffData(long dateFrom, long dateTo, String macAddress) {
        // String.valueOf turns a null macAddress into the text "null", whereas the two-argument
        // overload below passes macAddress as given.
        Cursor cursor = mProvider.query(VuseContract$PuffData.CONTENT_URI, null, "timestamp BETWEEN ? AND ? AND mac_address =?", new String[]{String.valueOf(dateFrom), String.valueOf(dateTo), String.valueOf(macAddress)}, VuseContract$PuffData.SORT_OLDEST_FIRST);
        List result = getPuffData(cursor);
        cursor.close();
        return result;
    }

    public List getPuffData(long dateFrom, String macAddress) {
        Cursor cursor = mProvider.query(VuseContract$PuffData.CONTENT_URI, null, "timestamp>=? AND mac_address=?", new String[]{String.valueOf(dateFrom), macAddress}, VuseContract$PuffData.SORT_OLDEST_FIRST);
        List result = getPuffData(cursor);
        cursor.close();
        return result;
    }
}
