/*
 * Shows how many cartridges the device at the screen's address has used and when its stats were
 * last reset. On first load it reads the stored puff totals from the device table. If the device
 * is connected, it then refreshes those totals from the device on an io worker and posts the
 * recomputed figure back to the view. A reset stores the current totals as offsets, so counting
 * starts again from zero. These paths share the view, the preferences keyed by address and the
 * content provider's device rows.
 */
package com.solroro.vuse.ui.screens.stats;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import com.transitionseverywhere.TransitionManager;
import android.view.MenuItem;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.data.db.VuseContract$Devices;
import com.solroro.vuse.domain.preference.AppPreferences;
import com.solroro.vuse.domain.preference.Preference;
import com.solroro.vuse.domain.services.ConnectionService;
import com.solroro.vuse.ui.screens.faq.FaqContainer;
import com.solroro.vuse.ui.views.stats.CartridgesUsedView;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.model.StatusData;
import com.solroro.vuse.wiring.Director;
import com.solroro.vuse.wiring.RootDirector;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ViewPresenter;

import rx.Scheduler.Worker;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Singleton
public class CartridgesUsed$Presenter extends ViewPresenter<CartridgesUsedView> {

    /**
     * Seconds of puff time that one standard cartridge holds; "pro" devices use four times this.
     */
    private static final float CARTRIDGE_SIZE = 540f;

    private final SharedPreferences mPreferences;
    private final VuseDeviceApi mDeviceApi;
    private final String mAddress;
    /**
     * Guards the one-time load in onLoad, so a view reattached to this singleton presenter reuses
     * the last figure instead of fetching again.
     */
    private boolean mLoaded = false;
    Director mDirector;
    private ConnectionService mConnectionService;
    /**
     * Taken from the view on each onLoad, so the device fetch can still read and store the
     * database after the user has left the screen and the view is dropped.
     */
    private ContentResolver mContentResolver;

    /**
     * The last computed count, written by onLoad and by UpdateUiWithNewData.
     */
    float mUsedCartridges;


    @Inject
    public CartridgesUsed$Presenter(VuseDeviceApi vuseDeviceApi,
                                    @AppPreferences SharedPreferences sharedPreferences,
                                    String address,
                                    @RootDirector Director director,
                                    ConnectionService connectionService) {
        mDeviceApi = vuseDeviceApi;
        mPreferences = sharedPreferences;
        mAddress = address;
        mDirector = director;
        mConnectionService = connectionService;
    }

    /**
     * Returns whole days elapsed, truncated. For example, 216,000,000 ms since the reset is 2.5
     * days and returns 2. A reset time in the future gives zero or a negative count.
     */
    public static long getDaysSinceLastReset(long lastReset) {
        long now = System.currentTimeMillis();
        long timeSinceReset = now - lastReset;

        // 1000 * 60 * 60 * 24 = 86,400,000 ms per day, which still fits in an int before it is
        // promoted to long.
        return timeSinceReset / (1000 * 60 * 60 * 24);
    }

    /**
     * Returns a map with at most one entry, keyed by mAddress, holding that device's total puff
     * time and reset offset; the map is empty when no row matches. Rows are scanned newest bond
     * first and the first match wins. It uses the resolver cached in onLoad, so it still works
     * from the io worker after the view is gone.
     */
    final Map<String, CartridgesUsed$Presenter$PuffData> getLatestDataFromDb() {
        final Map<String, CartridgesUsed$Presenter$PuffData> updateData = new HashMap<>();

        final Cursor cursor = mContentResolver
                .query(VuseContract$Devices.CONTENT_URI, null, null, null, "last_bond_time DESC");

        final int macAddressCol = cursor.getColumnIndex("mac_address");
        final int totalPuffTimeCol = cursor.getColumnIndex("total_puff_time");
        final int totalOffsetTimeCol = cursor.getColumnIndex("total_puff_offset");

        while(cursor.moveToNext()) {
            final String macAddress = cursor.getString(macAddressCol);
            // Both columns are parsed for every row reached, before the address check, so a
            // non-numeric value in any of those rows throws NumberFormatException.
            final Integer totalTime = Integer.parseInt(cursor.getString(totalPuffTimeCol));
            final Integer totalTimeOffset = Integer.parseInt(cursor.getString(totalOffsetTimeCol));
            // Addresses compare case-insensitively, so a stored "AA:BB" matches a screen address
            // of "aa:bb".
            if (!TextUtils.isEmpty(macAddress) && macAddress.equalsIgnoreCase(mAddress)) {
                updateData.put(mAddress, new CartridgesUsed$Presenter$PuffData(totalTime, totalTimeOffset));
                break;
            }
        }
        cursor.close();

        return updateData;
    }

    /**
     * Blocks the calling thread, so it runs only on the io worker. An error from the full update
     * counts as failure, and an update that emits nothing defaults to false; on failure nothing is
     * written. On success only the total_puff_time and total_multi_puff_count of mAddress's row
     * are overwritten. The offsets stay, so a later read still subtracts the reset point.
     */
    final void getLatestDataFromDevice() {
        final boolean success = (Boolean) mDeviceApi.triggerFullUpdate(mAddress)
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return false;
                    }
                })
                .toBlocking()
                .firstOrDefault(false);

        if (success) {
            // A status read that completes empty yields null and leaves the row unchanged.
            final StatusData data = (StatusData) mDeviceApi.readStatusData(mAddress).toBlocking().firstOrDefault(null);
            if (data != null) {
                final ContentValues values = new ContentValues(2);
                values.put("total_multi_puff_count", data.getMultiPuffCount());
                values.put("total_puff_time", data.getTotalPuffTime());

                mContentResolver
                        .update(VuseContract$Devices.CONTENT_URI,
                                values,
                                "mac_address=?",
                                new String[]{mAddress});
            }
        }

    }

    /**
     * Writes the reset point into the offset columns of the given device's row. It reaches the
     * resolver through the view, so a view must be attached.
     */
    private void setOffsetForDevice(final String macAddress, final int totalMultiPuff, final int totalmSeconds) {
        final ContentValues values = new ContentValues(2);
        values.put("total_muti_puff_offset", totalMultiPuff);
        values.put("total_puff_offset", totalmSeconds);

        getView().getContext().getContentResolver()
                .update(VuseContract$Devices.CONTENT_URI,
                        values,
                        "mac_address=?",
                        new String[]{macAddress});
    }

    /**
     * Shows the last reset time and the whole days since it, but only when a reset is recorded for
     * this address and the stored reset address matches it; otherwise it hides the reset views. It
     * dereferences the view, so a view must be attached. It is reached from onLoad and from
     * UpdateUiWithNewData. The delayed transition animates whichever visibility change follows.
     */
    final synchronized void updateLastResetDate() {
        TransitionManager.beginDelayedTransition(getView());

        final boolean resetButtonPressed = mPreferences.getBoolean(Preference.RESET_BUTTON_PRESSED.KEY + mAddress, false);
        final String resetAddress = mPreferences.getString(Preference.RESET_DEVICE_ADDRESS.KEY + mAddress, null);

        if (resetButtonPressed && !TextUtils.isEmpty(resetAddress) && resetAddress.equalsIgnoreCase(mAddress)) {
            long lastReset = mPreferences.getLong(Preference.LAST_RESET.KEY + mAddress, 0);
            if (lastReset == 0) {
                // A per-address time of 0 means nothing was saved under that key, so the app-wide
                // LAST_RESET value is tried next.
                lastReset = mPreferences.getLong(Preference.LAST_RESET.KEY, 0);
            }
            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US);
            final DateFormatSymbols symbols = new DateFormatSymbols();
            // Replaces the locale's AM and PM markers with lowercase am and pm in the formatted
            // time.
            symbols.setAmPmStrings(new String[] {"am","pm"});
            sdf.setDateFormatSymbols(symbols);

            final String lastResetString = sdf.format(new Date(lastReset));
            final int daysSinceReset = (int) getDaysSinceLastReset(lastReset);

            getView().setLastResetDate(lastResetString, daysSinceReset);
            getView().showLastResetViews(true);
        } else {
            getView().showLastResetViews(false);
        }


    }

    /**
     * Sums value minus offset across the entries; with the offsets set at reset, usage counts from
     * the reset point. For example, a 1,100,000 ms total and a 20,000 ms offset leave 1,080,000
     * ms, which is 1080 s, and 1080 / 540 = 2.0 cartridges. For a pro device, 1080 / 2160 = 0.5.
     * An empty collection gives 0.
     */
    public float getCartridgesUsed(final Collection<CartridgesUsed$Presenter$PuffData> puffData) {
        int totalPuffTime = 0;
        for (CartridgesUsed$Presenter$PuffData data : puffData) {
            totalPuffTime += data.value - data.offset;
        }

        float size = CARTRIDGE_SIZE;

        // The standard size is used when there is no connection service, or when the device type
        // is missing or anything other than "pro".
        if (mConnectionService != null) {
            final String deviceType = mConnectionService.getVuseDeviceType(mAddress);
            if (!TextUtils.isEmpty(deviceType) && deviceType.equalsIgnoreCase("pro")) {
                size = size*4f;
            }
        }
        // Puff time in milliseconds, truncated to whole seconds, divided by the cartridge capacity.
        return (totalPuffTime / 1000) / size;
    }

    @Override
    protected void onLoad(Bundle bundle) {
        super.onLoad(bundle);
        mContentResolver = getView().getContext().getContentResolver();

        // The stored figure and reset info are shown at once, so the screen has a value before, or
        // without, a device fetch.
        if (!mLoaded) {
            mUsedCartridges = getCartridgesUsed(getLatestDataFromDb().values());
            getView().setCartridgesUsed(mUsedCartridges);
            updateLastResetDate();

            if (mConnectionService.isConnected(mAddress)) {
                // The dialog is shown before the fetch is queued. UpdateUiWithNewData dismisses
                // it, or the view when it detaches first.
                getView().showFetchingDataDialog();
                // The worker is handed to the action so the action can unsubscribe it when it
                // finishes.
                final Worker worker = Schedulers.io().createWorker();
                worker.schedule(new GetDeviceDataAction(this, worker));
            }

            // Set after the fetch is queued, so any later view load skips both the database read
            // and the fetch.
            mLoaded = true;
        }


        // Toolbar setup runs on every load, because each attached view has its own toolbar.
        final Toolbar toolbar = getView().getToolbar();
        toolbar.setTitle(R.string.cartridges_used_title);
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.setNavigationIcon(R.drawable.back_arrow_drawable);
        toolbar.inflateMenu(R.menu.stats_toolbar);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Timber.tag("Cartridges Used").i("OnMenuItemClick");
                // Any tapped menu item opens the FAQ screen.
                mDirector.goTo(new FaqContainer());
                return true;
            }
        });
    }

    /**
     * Records the reset time, flag and address for this device in preferences. It then copies the
     * row's current total puff time and multi-puff count into the offset columns, so the computed
     * usage restarts at zero, and posts the new figure to the view. A view must be attached,
     * because it reads through the view's context.
     */
    public void onResetStatsClicked() {
        mPreferences.edit().putLong(Preference.LAST_RESET.KEY + mAddress, System.currentTimeMillis()).apply();
        mPreferences.edit().putBoolean(Preference.RESET_BUTTON_PRESSED.KEY + mAddress, true).apply();
        mPreferences.edit().putString(Preference.RESET_DEVICE_ADDRESS.KEY + mAddress, mAddress).apply();

        final Cursor cursor = getView().getContext().getContentResolver()
                .query(VuseContract$Devices.CONTENT_URI, null, null, null, "last_bond_time DESC");

        final int addressCol = cursor.getColumnIndex("mac_address");
        final int totalmSecondsCol = cursor.getColumnIndex("total_puff_time");
        final int totalMultiPuffCol = cursor.getColumnIndex("total_multi_puff_count");

        while(cursor.moveToNext()) {
            final String address = cursor.getString(addressCol);
            if (!TextUtils.isEmpty(address) && address.equalsIgnoreCase(mAddress)) {
                // The multi-puff count and the time are parsed only for the matching row.
                final Integer totalMultiPuff = Integer.parseInt(cursor.getString(totalMultiPuffCol));
                final Integer totalmSeconds = Integer.parseInt(cursor.getString(totalmSecondsCol));
                setOffsetForDevice(mAddress, totalMultiPuff, totalmSeconds);
                break;
            }
        }

        // Rereads the row after the offsets were written, so value minus offset for this device is
        // now zero.
        final Map<String, CartridgesUsed$Presenter$PuffData> puffData = getLatestDataFromDb();
        // Posted, so the UI update runs on the main thread after this click handler returns.
        getView().post(new UpdateUiWithNewData(this, puffData, true));
        cursor.close();
    }

    public void onToolbarBackClicked() {
        mDirector.goBack();
    }

    /**
     * Background task, scheduled on the first load for a connected device. It refreshes the row
     * from the device, rereads it and, if a view is still attached, posts the new figure. It runs
     * on an io-pool thread and touches the view only to post to it.
     */
    static class GetDeviceDataAction implements Action0 {

        final CartridgesUsed$Presenter presenter;
        private final Worker worker;

        GetDeviceDataAction(CartridgesUsed$Presenter presenter, Worker worker) {
            this.presenter = presenter;
            this.worker = worker;
        }

        @Override
        public void call() {
            presenter.getLatestDataFromDevice();
            final Map<String, CartridgesUsed$Presenter$PuffData> puffData = presenter.getLatestDataFromDb();
            // Null once the user has left the screen; the stored data then waits for the next load.
            final CartridgesUsedView view = presenter.getView();
            if (view != null) {
                view.post(new UpdateUiWithNewData(presenter, puffData, true));
            }
            // Hands the worker's thread back to the io pool.
            worker.unsubscribe();
        }
    }

    /**
     * Applies fresh puff data to the view on the UI thread: it recomputes the count, shows it,
     * refreshes the reset views and, if asked, closes the fetching dialog.
     */
    static class UpdateUiWithNewData implements Runnable {

        final CartridgesUsed$Presenter presenter;
        private final Map<String, CartridgesUsed$Presenter$PuffData> data;
        private final boolean dismissDialog;

        UpdateUiWithNewData(CartridgesUsed$Presenter presenter,
                            final Map<String, CartridgesUsed$Presenter$PuffData> data,
                            boolean dismissDialog) {
            this.presenter = presenter;
            this.data = data;
            this.dismissDialog = dismissDialog;
        }

        @Override
        public void run() {
            // The view may have been dropped after the post.
            if (presenter.getView() == null) {
                return;
            }
            // The count is recomputed here on the UI thread rather than in the background task, so
            // mUsedCartridges is written only here and in onLoad.
            presenter.mUsedCartridges = presenter.getCartridgesUsed(data.values());
            presenter.getView().setCartridgesUsed(presenter.mUsedCartridges);
            presenter.updateLastResetDate();
            if (dismissDialog) {
                presenter.getView().dismissFetchingDataDialog();
            }
        }
    }
}
