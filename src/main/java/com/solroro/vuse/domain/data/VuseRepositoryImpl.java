/*
 * Persists Vuse device records in a content-provider table keyed by MAC address, and turns rows
 * back into VuseDevicePhase2Impl objects. Writes go through the VuseProvider insert, update and
 * delete calls. Reads use a null projection and look up each column by name, so the column strings
 * in the put calls and the getColumnIndex calls must match exactly. Removal is soft: rows are
 * flagged through is_removed and stay readable by get and getAllVuseDevices, while
 * getAllActiveDevices filters them out and add purges them. Most setters re-read the device with
 * get after writing and push it to a PublishSubject, which callers see only as an Observable.
 */
package com.solroro.vuse.domain.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.VuseDevicePhase2Impl;
import com.solroro.vuse.domain.data.db.VuseContract$Devices;
import com.solroro.vuse.domain.data.db.VuseProvider;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.StatusData;
import com.solroro.vuse.vuseapi.model.StatusData$Builder;
import com.solroro.vuse.vuseapi.util.BooleanUtil;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class VuseRepositoryImpl implements VuseRepository {

    /**
     * Every query, insert, update and delete in this class goes through this provider, against the
     * table behind VuseContract$Devices.CONTENT_URI.
     */
    private final VuseProvider mProvider;
    /**
     * Emits the MAC passed to remove, after the is_removed flag has been written. A PublishSubject
     * keeps no history, so a subscriber that attaches later misses earlier events on this and
     * every other stream here.
     */
    private final PublishSubject<String> mDeviceRemovedStream = PublishSubject.create();
    /**
     * Emits the MAC of each device that add has just inserted, once the insert call has returned.
     */
    private final PublishSubject<String> mDeviceAddedStream = PublishSubject.create();
    /**
     * The VuseDevice subjects carry the device as get re-reads it after the write, so subscribers
     * see the stored values rather than the arguments passed to the setter.
     */
    private final PublishSubject<VuseDevice> mStatusDataSubject = PublishSubject.create();
    /**
     * Fed by updateDeviceState and by the single-flag setters for auto lock, manual lock and
     * stealth mode.
     */
    private final PublishSubject<VuseDevice> mDeviceStateSubject = PublishSubject.create();
    /**
     * Fed only by updateFriendlyName.
     */
    private final PublishSubject<VuseDevice> mFriendlyNameSubject = PublishSubject.create();
    /**
     * Fed only by updateFlavorString.
     */
    private final PublishSubject<VuseDevice> mFlavorStringSubject = PublishSubject.create();
    /**
     * Fed by updateConnectState.
     */
    private final PublishSubject<VuseDevice> mConnectionStateSubject = PublishSubject.create();

    /**
     * The subjects are created per instance, so two repositories over the same provider notify
     * separate sets of subscribers.
     */
    public VuseRepositoryImpl(VuseProvider provider) {
        mProvider = provider;
    }


    /**
     * Turns every remaining row of the cursor into a device and keeps cursor order, so the
     * last_bond_time DESC sort used by both callers becomes the list order. It reads from the
     * cursor's current position to its end and does not close the cursor; the caller closes it. A
     * cursor with no rows yields an empty list.
     */
    private List getVuseDevices(Cursor cursor) {
        List vuseDevices = new LinkedList<VuseDevicePhase2Impl>();
        // getColumnIndex returns -1 for an absent column, and reading index -1 fails, so the query
        // must project every column. Callers pass a null projection, which returns all columns.
        final int LAST_BOND_TIME_INDEX = cursor.getColumnIndex("last_bond_time");
        final int MAC_ADDRESS_INDEX = cursor.getColumnIndex("mac_address");
        final int REAL_NAME_INDEX = cursor.getColumnIndex("real_name");
        final int FRIENDLY_NAME_INDEX = cursor.getColumnIndex("friendly_name");

        // Device State Indexes:
        final int GENERAL_STATE_INDEX = cursor.getColumnIndex("general_state");
        final int LOCKED_INDEX = cursor.getColumnIndex("locked");
        final int BATTERY_HEALTH_INDEX = cursor.getColumnIndex("battery_health");
        final int BATTERY_LEVEL_INDEX = cursor.getColumnIndex("battery_level");
        final int CURRENT_PUFF_COUNT_INDEX = cursor.getColumnIndex("current_puff_count");
        final int CARTRIDGE_LEVEL_INDEX = cursor.getColumnIndex("cartridge_level");
        final int CARTRIDGE_FLAVOR_INDEX = cursor.getColumnIndex("cartridge_flavor");
        final int LAST_MULTI_PUFF_TIME_INDEX = cursor.getColumnIndex("last_multi_puff_time");
        final int AUTO_LOCK_ENABLED_INDEX = cursor.getColumnIndex("auto_lock_enabled");
        final int MANUAL_LOCK_ENABLED_INDEX = cursor.getColumnIndex("manual_lock_enabled");
        final int RANGE_LOCK_ENABLED_INDEX = cursor.getColumnIndex("range_lock_enabled");
        final int STEALTH_MODE_ENABLED_INDEX = cursor.getColumnIndex("stealth_mode_enabled");
        final int TOTAL_MULTI_PUFF_COUNT_INDEX = cursor.getColumnIndex("total_multi_puff_count");
        final int TOTAL_PUFF_TIME_INDEX = cursor.getColumnIndex("total_puff_time");
        final int TOTAL_MULTI_PUFF_OFFSET_INDEX = cursor.getColumnIndex("total_muti_puff_offset");
        final int TOTAL_PUFF_OFFSET_INDEX = cursor.getColumnIndex("total_puff_offset");
        final int ERROR_STATES_INDEX = cursor.getColumnIndex("error_states");
        final int CONNECTION_STATE_INDEX = cursor.getColumnIndex("connection_state");
        final int IS_PAIRED_INDEX = cursor.getColumnIndex("is_paired");
        final int SOUND_ON_INDEX = cursor.getColumnIndex("sound_on");
        final int POWER_BOOST_LEVEL_INDEX = cursor.getColumnIndex("power_boost_level");
        final int POWER_BOOST_CONSUMPTION_FACTOR_INDEX = cursor.getColumnIndex("power_boost_consumption_factor");
        final int DEVICE_NAME_INDEX = cursor.getColumnIndex("device_name");
        final int FIND_VUSE_INDEX = cursor.getColumnIndex("find_vuse_on");

        // On a fresh cursor moveToNext starts before the first row and returns false after the
        // last, so each row is visited exactly once.
        while (cursor.moveToNext()) {
            // Each enum is rebuilt from the integer written in add and updateDeviceState.
            // getStateValue/getState, toInt/fromInt, code/PowerBoostLevel.valueOf and
            // code/DeviceConnectionState.valueOf must stay inverse pairs, or rows will not
            // read back as written.
            DeviceState state = new DeviceState(DeviceState.GeneralState.getState(cursor.getInt(GENERAL_STATE_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(LOCKED_INDEX)),
                    Integer.parseInt(cursor.getString(BATTERY_LEVEL_INDEX)),
                    Integer.parseInt(cursor.getString(BATTERY_HEALTH_INDEX)),
                    Integer.parseInt(cursor.getString(CURRENT_PUFF_COUNT_INDEX)),
                    Integer.parseInt(cursor.getString(CARTRIDGE_LEVEL_INDEX)),
                    Integer.parseInt(cursor.getString(LAST_MULTI_PUFF_TIME_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(AUTO_LOCK_ENABLED_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(MANUAL_LOCK_ENABLED_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(RANGE_LOCK_ENABLED_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(STEALTH_MODE_ENABLED_INDEX)),
                    DeviceState.ErrorState.fromInt(cursor.getInt(ERROR_STATES_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(SOUND_ON_INDEX)),
                    DeviceState.PowerBoostLevel.valueOf(cursor.getInt(POWER_BOOST_LEVEL_INDEX)),
                    cursor.getInt(POWER_BOOST_CONSUMPTION_FACTOR_INDEX),
                    BooleanUtil.valueOf(cursor.getInt(FIND_VUSE_INDEX)),
                    cursor.getString(DEVICE_NAME_INDEX));

            // Counters are read as text and parsed. SQLite hands a stored integer such as 85 back
            // as the string "85", which parseInt turns into 85. A NULL column makes getString
            // return null, and parseInt then throws NumberFormatException, so every numeric column
            // has to be written for each row, as add does.
            StatusData status = new StatusData$Builder().setMultiPuffCount(Integer.parseInt(cursor.getString(TOTAL_MULTI_PUFF_COUNT_INDEX))
            ).setTotalPuffSeconds(Integer.parseInt(cursor.getString(TOTAL_PUFF_TIME_INDEX))).build();

            // last_bond_time is parsed as a long, so unlike the int counters it may exceed int
            // range.
            long lastBondTime = Long.parseLong(cursor.getString(LAST_BOND_TIME_INDEX));
            String macAddress = cursor.getString(MAC_ADDRESS_INDEX);
            String friendlyName = cursor.getString(FRIENDLY_NAME_INDEX);
            String realName = cursor.getString(REAL_NAME_INDEX);
            String currentCartridgeFlavor = cursor.getString(CARTRIDGE_FLAVOR_INDEX);
            String deviceName = cursor.getString(DEVICE_NAME_INDEX);
            // The stored integer is mapped back through DeviceConnectionState.valueOf(int), the
            // reverse of the code field that add and updateConnectState write.
            DeviceConnectionState connectionState = DeviceConnectionState.valueOf(cursor.getInt(CONNECTION_STATE_INDEX));
            boolean isPaired = BooleanUtil.valueOf(cursor.getInt(IS_PAIRED_INDEX));

            // device_name feeds both the DeviceState and the device's own type argument. The
            // constructor takes total_puff_offset before total_muti_puff_offset; both are ints, so
            // swapping the two reads would compile and silently swap the offsets.
            vuseDevices.add(new VuseDevicePhase2Impl(macAddress, realName, friendlyName, currentCartridgeFlavor, state, status, lastBondTime, Integer.parseInt(cursor.getString(TOTAL_PUFF_OFFSET_INDEX)), Integer.parseInt(cursor.getString(TOTAL_MULTI_PUFF_OFFSET_INDEX)), connectionState, isPaired, deviceName));
        }
        return vuseDevices;
    }


    /**
     * Inserts the device as a fresh active row. Earlier soft-removed rows for the same MAC are
     * purged first, so re-adding a removed device does not leave its old rows behind.
     */
    @Override
    public void add(VuseDevice vuseDevice) {
        // The sort order has no effect here, because only this cursor's row count is used.
        final String SORT_ORDER = "last_bond_time DESC";
        final String SELECTION_STRING = "is_removed=? AND mac_address=?";

        // "1" matches the rows that remove has flagged, since remove stores the string "1" in
        // is_removed.
        String[] selectionArgs = {"1", vuseDevice.getAddress()};

        Cursor cursor = mProvider.query(VuseContract$Devices.CONTENT_URI, null,
                SELECTION_STRING, selectionArgs, SORT_ORDER);
        // Any removed row for this MAC triggers the delete of all its rows. With no match nothing
        // is deleted, and the insert below adds another row beside whatever is already stored.
        if (cursor.getCount() > 0) {
            mProvider.delete(VuseContract$Devices.buildDevicesUri(vuseDevice.getAddress()), null, null);
        }

        // 16 is only an initial capacity; ContentValues grows to hold the more than twenty keys
        // put below.
        ContentValues values = new ContentValues(16);
        values.put("real_name", vuseDevice.getRealName());
        values.put("mac_address", vuseDevice.getAddress());
        values.put("friendly_name", vuseDevice.getFriendlyName());
        values.put("last_bond_time", vuseDevice.getLastConnectionTime());
        // A repeated key, here mac_address and later locked, overwrites the earlier value with the
        // same value, so each column is still written once.
        values.put("mac_address", vuseDevice.getAddress());
        values.put("general_state", vuseDevice.getDeviceState().getGeneralState().getStateValue());
        values.put("locked", vuseDevice.getDeviceState().isDeviceLocked());
        values.put("battery_health", vuseDevice.getDeviceState().getBatteryHealth());
        values.put("battery_level", vuseDevice.getDeviceState().getBatteryLevel());
        values.put("current_puff_count", vuseDevice.getDeviceState().getCurrentPuffCount());
        values.put("cartridge_level", vuseDevice.getDeviceState().getCartridgeLevel());
        values.put("cartridge_flavor", vuseDevice.getFlavorString());
        values.put("last_multi_puff_time", vuseDevice.getDeviceState().getLastMultiPuffTime());
        values.put("locked", vuseDevice.getDeviceState().isDeviceLocked());
        values.put("auto_lock_enabled", vuseDevice.getDeviceState().isAutoLockEnabled());
        values.put("manual_lock_enabled", vuseDevice.getDeviceState().isManualLockEnabled());
        values.put("range_lock_enabled", vuseDevice.getDeviceState().isRangeLockEnabled());
        values.put("stealth_mode_enabled", vuseDevice.getDeviceState().isStealthModeEnabled());
        values.put("error_states", vuseDevice.getDeviceState().getErrorState().toInt());
        // A new row always starts active. remove later flips this flag without deleting the row.
        values.put("is_removed", "0");
        // Enums are stored by integer code, not by name, and the read side decodes them with the
        // matching valueOf or fromInt.
        values.put("connection_state", vuseDevice.getDeviceConnectionState().code);
        // Booleans go in as Boolean values, which SQLite stores as 1 or 0. getVuseDevices and get
        // read them back with getInt and BooleanUtil.valueOf.
        values.put("is_paired", vuseDevice.isPaired());
        values.put("sound_on", vuseDevice.getDeviceState().isSoundOn());
        values.put("find_vuse_on", vuseDevice.getDeviceState().isFindVuseOn());
        values.put("power_boost_level", vuseDevice.getDeviceState().getPowerBoostLevel().code);
        values.put("power_boost_consumption_factor", vuseDevice.getDeviceState().getPowerBoostConsumptionFactor());
        // device_name stores getDeviceType, and reads return it both inside DeviceState and as the
        // device type.
        values.put("device_name", vuseDevice.getDeviceType());

        values.put("total_multi_puff_count", vuseDevice.getStatusData().getMultiPuffCount());
        values.put("total_puff_time", vuseDevice.getStatusData().getTotalPuffTime());
        // The multi-puff offset comes from getPuffCountOffset while total_puff_offset starts at 0.
        // updateOffsets later overwrites both.
        values.put("total_muti_puff_offset", vuseDevice.getPuffCountOffset());
        values.put("total_puff_offset", 0);

        // The cursor from the removed-rows query stays open through the delete and this insert,
        // and is closed only afterwards.
        mProvider.insert(VuseContract$Devices.CONTENT_URI, values);
        cursor.close();
        // Subscribers are notified synchronously on the calling thread, after the row exists, so a
        // get made inside a subscriber finds it.
        mDeviceAddedStream.onNext(vuseDevice.getAddress());
    }

    /**
     * Reads by MAC with no is_removed filter, so soft-removed rows are returned too. Returns null
     * when no row matches. If several rows share the MAC, the first under last_bond_time DESC,
     * the newest, is the one returned.
     */
    @Override
    public VuseDevice get(String macAddress) {
        // null serves both as the loop's stop flag and as the not-found result.
        VuseDevicePhase2Impl vuseDevice = null;
        final String SORT_ORDER = "last_bond_time DESC";
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {macAddress};
        Cursor cursor = mProvider.query(VuseContract$Devices.CONTENT_URI, null,
                SELECTION_STRING, selectionArgs, SORT_ORDER);
        // No mac_address index is taken. The device is built with the macAddress argument, which
        // the selection has already matched against the column.
        final int LAST_BOND_TIME_INDEX = cursor.getColumnIndex("last_bond_time");
        final int REAL_NAME_INDEX = cursor.getColumnIndex("real_name");
        final int FRIENDLY_NAME_INDEX = cursor.getColumnIndex("friendly_name");

        // Device State Indexes:
        final int GENERAL_STATE_INDEX = cursor.getColumnIndex("general_state");
        final int LOCKED_INDEX = cursor.getColumnIndex("locked");
        final int BATTERY_HEALTH_INDEX = cursor.getColumnIndex("battery_health");
        final int BATTERY_LEVEL_INDEX = cursor.getColumnIndex("battery_level");
        final int CURRENT_PUFF_COUNT_INDEX = cursor.getColumnIndex("current_puff_count");
        final int CARTRIDGE_LEVEL_INDEX = cursor.getColumnIndex("cartridge_level");
        final int CARTRIDGE_FLAVOR_INDEX = cursor.getColumnIndex("cartridge_flavor");
        final int LAST_MULTI_PUFF_TIME_INDEX = cursor.getColumnIndex("last_multi_puff_time");
        final int AUTO_LOCK_ENABLED_INDEX = cursor.getColumnIndex("auto_lock_enabled");
        final int MANUAL_LOCK_ENABLED_INDEX = cursor.getColumnIndex("manual_lock_enabled");
        final int RANGE_LOCK_ENABLED_INDEX = cursor.getColumnIndex("range_lock_enabled");
        final int STEALTH_MODE_ENABLED_INDEX = cursor.getColumnIndex("stealth_mode_enabled");
        final int TOTAL_MULTI_PUFF_COUNT_INDEX = cursor.getColumnIndex("total_multi_puff_count");
        final int TOTAL_PUFF_TIME_INDEX = cursor.getColumnIndex("total_puff_time");
        final int TOTAL_MULTI_PUFF_OFFSET_INDEX = cursor.getColumnIndex("total_muti_puff_offset");
        final int TOTAL_PUFF_OFFSET_INDEX = cursor.getColumnIndex("total_puff_offset");
        final int ERROR_STATES_INDEX = cursor.getColumnIndex("error_states");
        final int CONNECTION_STATE_INDEX = cursor.getColumnIndex("connection_state");
        final int IS_PAIRED_INDEX = cursor.getColumnIndex("is_paired");
        final int SOUND_ON_INDEX = cursor.getColumnIndex("sound_on");
        final int POWER_BOOST_LEVEL_INDEX = cursor.getColumnIndex("power_boost_level");
        final int POWER_BOOST_CONSUMPTION_FACTOR_INDEX = cursor.getColumnIndex("power_boost_consumption_factor");
        final int DEVICE_NAME_INDEX = cursor.getColumnIndex("device_name");
        final int FIND_VUSE_INDEX = cursor.getColumnIndex("find_vuse_on");

        // The null check ends the loop as soon as one device is built, so at most one row is
        // parsed. An empty cursor skips the loop and leaves null.
        while (vuseDevice == null && cursor.moveToNext()) {
            DeviceState state = new DeviceState(DeviceState.GeneralState.getState(cursor.getInt(GENERAL_STATE_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(LOCKED_INDEX)),
                    Integer.parseInt(cursor.getString(BATTERY_LEVEL_INDEX)),
                    Integer.parseInt(cursor.getString(BATTERY_HEALTH_INDEX)),
                    Integer.parseInt(cursor.getString(CURRENT_PUFF_COUNT_INDEX)),
                    Integer.parseInt(cursor.getString(CARTRIDGE_LEVEL_INDEX)),
                    Integer.parseInt(cursor.getString(LAST_MULTI_PUFF_TIME_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(AUTO_LOCK_ENABLED_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(MANUAL_LOCK_ENABLED_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(RANGE_LOCK_ENABLED_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(STEALTH_MODE_ENABLED_INDEX)),
                    DeviceState.ErrorState.fromInt(cursor.getInt(ERROR_STATES_INDEX)),
                    BooleanUtil.valueOf(cursor.getInt(SOUND_ON_INDEX)),
                    DeviceState.PowerBoostLevel.valueOf(cursor.getInt(POWER_BOOST_LEVEL_INDEX)),
                    cursor.getInt(POWER_BOOST_CONSUMPTION_FACTOR_INDEX),
                    BooleanUtil.valueOf(cursor.getInt(FIND_VUSE_INDEX)),
                    cursor.getString(DEVICE_NAME_INDEX));

            // Totals are parsed from text as in getVuseDevices, so a NULL total_multi_puff_count
            // or total_puff_time throws here too.
            StatusData status = new StatusData$Builder().setMultiPuffCount(Integer.parseInt(cursor.getString(TOTAL_MULTI_PUFF_COUNT_INDEX))
            ).setTotalPuffSeconds(Integer.parseInt(cursor.getString(TOTAL_PUFF_TIME_INDEX))).build();

            String currentCartridgeFlavor = cursor.getString(CARTRIDGE_FLAVOR_INDEX);
            DeviceConnectionState connectionState = DeviceConnectionState.valueOf(cursor.getInt(CONNECTION_STATE_INDEX));
            long lastBondTime = Long.parseLong(cursor.getString(LAST_BOND_TIME_INDEX));
            String friendlyName = cursor.getString(FRIENDLY_NAME_INDEX);
            String realName = cursor.getString(REAL_NAME_INDEX);
            String deviceType = cursor.getString(DEVICE_NAME_INDEX);
            boolean paired = BooleanUtil.valueOf(cursor.getInt(IS_PAIRED_INDEX));

            // The arguments follow the same order as in getVuseDevices: total_puff_offset first,
            // then total_muti_puff_offset.
            vuseDevice = new VuseDevicePhase2Impl(macAddress, realName, friendlyName, currentCartridgeFlavor, state, status, lastBondTime, Integer.parseInt(cursor.getString(TOTAL_PUFF_OFFSET_INDEX)), Integer.parseInt(cursor.getString(TOTAL_MULTI_PUFF_OFFSET_INDEX)), connectionState, paired, deviceType);
        }
        cursor.close();
        return vuseDevice;
    }

    /**
     * Returns devices whose is_removed is "0", as add writes it, with the newest bond first. Rows
     * flagged by remove are left out.
     */
    @Override
    public List getAllActiveDevices() {
        final String SORT_ORDER = "last_bond_time DESC";
        final String SELECTION_STRING = "is_removed=?";
        String[] selectionArgs = {"0"};
        Cursor cursor = mProvider.query(VuseContract$Devices.CONTENT_URI, null, SELECTION_STRING, selectionArgs, SORT_ORDER);

        List deviceList = getVuseDevices(cursor);
        cursor.close();
        return deviceList;
    }


    /**
     * Same as getAllActiveDevices but with no selection, so soft-removed rows appear too. Each row
     * becomes its own entry, so a MAC with several rows yields several devices.
     */
    public List getAllVuseDevices() {
        final String SORT_ORDER = "last_bond_time DESC";
        Cursor cursor = mProvider.query(VuseContract$Devices.CONTENT_URI, null, null, null, SORT_ORDER);

        List deviceList = getVuseDevices(cursor);
        cursor.close();
        return deviceList;
    }


    /**
     * asObservable hides the subject, so callers can subscribe but only this class can emit.
     */
    @Override
    public Observable<String> getDeviceAddedStream() {
        return mDeviceAddedStream.asObservable();
    }

    @Override
    public Observable<String> getDeviceRemovedStream() {
        return mDeviceRemovedStream.asObservable();
    }

    @Override
    public Observable<VuseDevice> getDeviceStateChangedStream() {
        // Emits on every updateDeviceState call and on every call to the auto lock, manual lock
        // and stealth-mode setters.
        return mDeviceStateSubject.asObservable();
    }

    @Override
    public Observable<VuseDevice> getFlavorStringChangedStream() {
        return mFlavorStringSubject.asObservable();
    }

    @Override
    public Observable<VuseDevice> getFriendlyNameChangedStream() {
        return mFriendlyNameSubject.asObservable();
    }

    @Override
    public Observable<VuseDevice> getStatusDataChangedStream() {
        return mStatusDataSubject.asObservable();
    }


    /**
     * Delegates by address, so the removal touches every row with this MAC, not only the row this
     * object was read from.
     */
    public void remove(VuseDevice vuseDevice) {
        remove(vuseDevice.getAddress());
    }

    /**
     * The row stays and only is_removed changes, so get still returns it until add purges it. The
     * removed stream fires even when no row matched, because the update's row count is ignored.
     */
    @Override
    public void remove(String macAddress) {
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {macAddress};
        ContentValues values = new ContentValues(1);
        values.put("is_removed", "1");
        mProvider.update(VuseContract$Devices.CONTENT_URI, values,
                SELECTION_STRING, selectionArgs);
        mDeviceRemovedStream.onNext(macAddress);
    }


    @Override
    public void updateConnectState(String macAddress, DeviceConnectionState deviceConnectionState) {
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {macAddress};
        ContentValues values = new ContentValues(1);
        // Every row with this MAC is updated, removed ones included, because the selection does
        // not test is_removed.
        values.put("connection_state", deviceConnectionState.code);
        mProvider.update(VuseContract$Devices.CONTENT_URI, values,
                SELECTION_STRING, selectionArgs);
        // get runs after the update, so the emitted device carries the new state. If no row has
        // this MAC, get returns null and that null is what gets emitted.
        mConnectionStateSubject.onNext(get(macAddress));
    }

    @Override
    public void updateConnectionLossLockState(String macAddress, boolean active) {
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {macAddress};
        ContentValues values = new ContentValues(1);
        // This lock is kept in the auto_lock_enabled column, which updateDeviceState also writes,
        // so whichever of the two runs later decides the stored value.
        values.put("auto_lock_enabled", active);
        mProvider.update(VuseContract$Devices.CONTENT_URI, values,
                SELECTION_STRING, selectionArgs);
        // Reported on the general device-state stream rather than on a stream of its own.
        mDeviceStateSubject.onNext(get(macAddress));
    }

    @Override
    public void updateDeviceState(String macAddress, DeviceState deviceState) {
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {macAddress};
        // Every DeviceState column that add writes is replaced here except device_name. Names,
        // flavor, connection, pairing, status totals and offsets keep their stored values.
        ContentValues values = new ContentValues(10);
        values.put("general_state", deviceState.getGeneralState().getStateValue());
        values.put("locked", deviceState.isDeviceLocked());
        values.put("battery_health", deviceState.getBatteryHealth());
        values.put("battery_level", deviceState.getBatteryLevel());
        values.put("current_puff_count", deviceState.getCurrentPuffCount());
        values.put("cartridge_level", deviceState.getCartridgeLevel());
        values.put("last_multi_puff_time", deviceState.getLastMultiPuffTime());
        values.put("auto_lock_enabled", deviceState.isAutoLockEnabled());
        values.put("manual_lock_enabled", deviceState.isManualLockEnabled());
        values.put("range_lock_enabled", deviceState.isRangeLockEnabled());
        values.put("stealth_mode_enabled", deviceState.isStealthModeEnabled());
        values.put("error_states", deviceState.getErrorState().toInt());
        values.put("sound_on", deviceState.isSoundOn());
        values.put("power_boost_level", deviceState.getPowerBoostLevel().code);
        values.put("power_boost_consumption_factor", deviceState.getPowerBoostConsumptionFactor());
        values.put("locked", deviceState.isDeviceLocked());
        values.put("find_vuse_on", deviceState.isFindVuseOn());

        // All rows that share this MAC get the new state, so a removed row and an active row stay
        // in step.
        mProvider.update(VuseContract$Devices.CONTENT_URI, values,
                SELECTION_STRING, selectionArgs);

        mDeviceStateSubject.onNext(get(macAddress));
    }

    @Override
    public void updateFlavorString(String macAddress, String newFlavorString) {
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {macAddress};
        ContentValues values = new ContentValues(1);
        values.put("cartridge_flavor", newFlavorString);
        mProvider.update(VuseContract$Devices.CONTENT_URI, values, SELECTION_STRING, selectionArgs);
        // Flavor changes have their own stream, and the device pushed to it is the one get
        // re-reads after the write.
        mFlavorStringSubject.onNext(get(macAddress));
    }

    @Override
    public void updateFriendlyName(String macAddress, String friendlyName) {
        ContentValues values = new ContentValues();
        values.put("friendly_name", friendlyName);
        // Unlike the other setters, this one targets rows through the MAC-specific URI with no
        // selection, so which rows change depends on how the provider handles that URI.
        mProvider.update(VuseContract$Devices.buildDevicesUri(macAddress), values, null, null);
        mFriendlyNameSubject.onNext(get(macAddress));
    }

    /**
     * No stream fires, so subscribers are not told about bond-time changes. This value also sets
     * the newest-first order that get and both list methods rely on.
     */
    @Override
    public void updateLastConnectionTime(String macAddress, long time) {
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {macAddress};
        ContentValues values = new ContentValues(1);
        values.put("last_bond_time", time);
        mProvider.update(VuseContract$Devices.CONTENT_URI, values,
                SELECTION_STRING, selectionArgs);
    }

    @Override
    public void updateManualRangeLockState(String macAddress, boolean active) {
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {macAddress};
        ContentValues values = new ContentValues(1);
        // Only manual_lock_enabled changes; range_lock_enabled keeps its stored value.
        values.put("manual_lock_enabled", active);
        mProvider.update(VuseContract$Devices.CONTENT_URI, values,
                SELECTION_STRING, selectionArgs);
        mDeviceStateSubject.onNext(get(macAddress));
    }

    /**
     * No stream fires for offset changes. puffTime is a long, but reads parse total_puff_offset
     * with Integer.parseInt, so it must stay within int range for the row to read back.
     */
    public void updateOffsets(String macAddress, long puffTime, int multiPuffCount) {
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {macAddress};
        ContentValues values = new ContentValues(2);
        // puffTime goes to total_puff_offset and multiPuffCount to total_muti_puff_offset, the two
        // columns the reads pass to the constructor as the offsets.
        values.put("total_puff_offset", puffTime);
        values.put("total_muti_puff_offset", multiPuffCount);
        mProvider.update(VuseContract$Devices.CONTENT_URI, values,
                SELECTION_STRING, selectionArgs);
    }

    @Override
    public void updatePairStatus(String address, Boolean isPaired) {
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {address};
        ContentValues values = new ContentValues(1);
        // No stream fires for pairing changes. A true or false value is stored as 1 or 0 and read
        // back through BooleanUtil.valueOf.
        values.put("is_paired", isPaired);
        mProvider.update(VuseContract$Devices.CONTENT_URI, values,
                SELECTION_STRING, selectionArgs);
    }

    /**
     * The totals are stored as given, not added to the previous values. A call with 12 and 340
     * leaves total_multi_puff_count at 12 and total_puff_time at 340, whatever was stored before.
     * Note the parameter order: multiPuffCount comes before puffTime.
     */
    @Override
    public void updateStatusData(String macAddress, int multiPuffCount, int puffTime) {
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {macAddress};
        ContentValues values = new ContentValues(2);
        values.put("total_multi_puff_count", multiPuffCount);
        values.put("total_puff_time", puffTime);
        mProvider.update(VuseContract$Devices.CONTENT_URI, values,
                SELECTION_STRING, selectionArgs);
        mStatusDataSubject.onNext(get(macAddress));
    }

    @Override
    public void updateStealthModeState(String macAddress, boolean active) {
        final String SELECTION_STRING = "mac_address=?";
        String[] selectionArgs = {macAddress};
        ContentValues values = new ContentValues(1);
        values.put("stealth_mode_enabled", active);
        mProvider.update(VuseContract$Devices.CONTENT_URI, values,
                SELECTION_STRING, selectionArgs);
        // Reported on the device-state stream, like the other lock and mode flags.
        mDeviceStateSubject.onNext(get(macAddress));
    }


}
