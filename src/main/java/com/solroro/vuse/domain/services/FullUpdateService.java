/*
 * Runs a periodic full sync of the preferred device's data in the background. startService
 * subscribes to the preferred-device stream; each device it emits is stored in mDevice and
 * restarts the timer through resetTimer. On each tick the timer cancels any running update,
 * triggers a full update, reads the status data and hands it to a StatusDataObserver, which stores
 * puff data in the repository. stopService cancels the device stream, the running update, the
 * timer and its worker thread.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.data.PuffDataRepository;
import com.solroro.vuse.vuseapi.VuseDeviceApi;
import com.solroro.vuse.vuseapi.model.StatusData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler.Worker;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Start this service to sync Vuse data in the background.
 */
public class FullUpdateService {
    private static final String TAG = FullUpdateService.class.getSimpleName();
    // Run a full update every hour.
    private static final byte UPDATE_INTERVAL = 60;

    /**
     * These fields are package-private so the two observer classes can read and set them; mDevice
     * holds the latest device from the preferred-device stream, and its address is the one the
     * timer updates.
     */
    VuseDeviceApi mDeviceApi;
    PuffDataRepository mRepository;
    Subscription mTimerSubscription;
    Subscription mUpdateSubscription;
    VuseDevice mDevice;

    /**
     * Non-empty exactly while the service is started; it holds the preferred-device subscription.
     */
    private List mPermanentSubscriptions;
    private PreferredDeviceService mPreferredDeviceService;
    /**
     * One worker on a new thread runs the timer; null means no timer has been set up since the
     * last stop.
     */
    private Worker mWorker;

    public FullUpdateService(PreferredDeviceService preferredDeviceService,
                             VuseDeviceApi deviceApi, PuffDataRepository repository) {
        mPreferredDeviceService = preferredDeviceService;
        mDeviceApi = deviceApi;
        mRepository = repository;

        mPermanentSubscriptions = new ArrayList();
    }

    /**
     * Restart the update timer, stopping a running one first.
     */
    final void resetTimer() {
        // Before the first start, or after a stop, there is no worker or timer to cancel.
        if (mWorker == null) {
            startTimer();
        } else {
            mTimerSubscription.unsubscribe();
            mTimerSubscription = null;
            startTimer();
        }
    }

    private void startTimer() {
        // The worker is created on first use and kept across timer restarts until stopService.
        if (mWorker == null) {
            mWorker = Schedulers.newThread().createWorker();
        }

        // Cancelling the old timer first keeps only one periodic task scheduled.
        if (mTimerSubscription != null) {
            mTimerSubscription.unsubscribe();
            mTimerSubscription = null;
        }

        // Initial delay and period are both UPDATE_INTERVAL minutes, so for a device received at
        // minute 0, updates run at minutes 60, 120 and so on; each new device restarts this count.
        mTimerSubscription = mWorker.schedulePeriodically(new Action0() {
            @Override
            public void call() {
                // Skips the work if the timer was cancelled while this tick was already starting.
                if (!mTimerSubscription.isUnsubscribed()) {
                    if (mUpdateSubscription != null) { // No effect if already unsubscribed.
                        // Cancels the previous update, so at most one update started by this timer
                        // runs at a time.
                        mUpdateSubscription.unsubscribe();
                    }
                    // subscribeOn io moves the device calls off the timer thread, and the observer
                    // also runs on io.
                    mUpdateSubscription = performFullUpdate(mDevice.getAddress())
                            .observeOn(Schedulers.io())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new FullUpdateService$StatusDataObserver(FullUpdateService.this));
                }
            }
        }, UPDATE_INTERVAL, UPDATE_INTERVAL, TimeUnit.MINUTES);
    }

    /**
     * Call this to perform a full update of device data.
     */
    public Observable<StatusData> performFullUpdate(final String address) {
        // The Boolean from triggerFullUpdate is not checked: status data is read after each
        // emission, whatever its value.
        return mDeviceApi.triggerFullUpdate(address)
                .flatMap(new Func1<Boolean, Observable<? extends StatusData>>() {
                    @Override
                    public Observable<? extends StatusData> call(Boolean succeeded) {
                        return mDeviceApi.readStatusData(address);
                    }
                });
    }
    public void startService() {
        //if already started, do nothing
        if (mPermanentSubscriptions.isEmpty()) {
            // Observing on the computation scheduler means DeviceChangedObserver.onNext, and with
            // it resetTimer, runs on a computation thread.
            Subscription subscription = mPreferredDeviceService.getStream()
                    .observeOn(Schedulers.computation())
                    .subscribe(new FullUpdateService$DeviceChangedObserver(this));
            mPermanentSubscriptions.add(subscription);
        }
    }

    /**
     * Stop open subscriptions.
     */
    public void stopService() {
        // Unsubscribing the device stream first stops new devices from restarting the timer while
        // it is torn down.
        Iterator iterator = mPermanentSubscriptions.iterator();

        while (iterator.hasNext()) {
            Subscription subscription = (Subscription) iterator.next();
            subscription.unsubscribe();
        }

        // Also cancels an in-flight full update, and the timer with its thread; a later start
        // creates both again.
        if (mUpdateSubscription != null) {
            mUpdateSubscription.unsubscribe();
        }
        if (mTimerSubscription != null) {
            mTimerSubscription.unsubscribe();
        }
        if (mWorker != null) {
            mWorker.unsubscribe();
            mWorker = null;
        }

        // Emptying the list lets a later startService subscribe again.
        mPermanentSubscriptions.clear();
    }
}
