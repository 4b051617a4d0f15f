/*
 * Keeps identify requests going to one device. The constructor sends one request at once and
 * registers a receiver that sends another each time a VUSE_CONTROLSTATE broadcast arrives. Results
 * are observed on the Android main thread; a false answer or any failure goes to the onError
 * action, and a completed request goes to onCompleted. call does nothing, so scheduling this
 * action on the worker has no effect by itself. stop must be called to unregister the receiver and
 * unsubscribe the worker.
 */
package com.solroro.vuse.domain.services.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.services.VuseIdentifyService;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class RepeatedIdentifyAction implements Action0 {

    final String TAG = getClass().getSimpleName();
    private VuseIdentifyService mIdentifyService;
    private VuseDevice mDevice;
    private Scheduler.Worker mWorker;
    private Action1 mOnError;
    private Action0 mOnCompleted;
    private boolean mIsIdentifyActive;
    private BroadcastReceiver mReceiver;
    /**
     * This flag makes stop unregister the receiver at most once, because Android throws when an
     * unregistered receiver is unregistered.
     */
    private boolean mIsBroadcastRegistered;
    private Context mContext;

    public RepeatedIdentifyAction(VuseIdentifyService identifyService, VuseDevice device,
                                  Scheduler.Worker worker, Action1 onError, Action0 onCompleted,
                                  Context context) {
        mIdentifyService = identifyService;
        mDevice = device;
        mWorker = worker;
        mOnError = onError;
        mOnCompleted = onCompleted;
        mContext = context;
        // identify runs before registerReceiver, so the first request goes out even if no
        // control-state broadcast ever arrives.
        mIsIdentifyActive = true;
        identify();
        registerReceiver();
    }

    @Override
    public void call() {
        // no-op
    }

    final void identify() {
        // Each request passes a 5000 ms timeout to the identify service, keyed by the device
        // address.
        mIdentifyService.identify(mDevice.getAddress(), 5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean accepted) {
                        // A false answer is turned into an error so that it reaches mOnError the
                        // same way as any other failure.
                        if (accepted == false) {
                            throw new RuntimeException("identify returned false");
                        }
                    }
                })
                .doOnError(mOnError)
                .doOnCompleted(mOnCompleted)
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return false;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean accepted) {

                    }
                });
    }

    private void registerReceiver() {

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the control-state action starts a new request, and a null intent is
                // ignored.
                if(intent != null && intent.getAction().equalsIgnoreCase("VUSE_CONTROLSTATE")) {
                    Timber.tag(TAG).d("Robin- Inside BroadcastReceiver:");
                    identify();
                }
            }
        };

        // Register the receiver for control state broadcasts.
        IntentFilter filter = new IntentFilter();
        filter.addAction("VUSE_CONTROLSTATE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        mContext.registerReceiver(mReceiver, filter);
        mIsBroadcastRegistered = true;
    }

    public Scheduler.Worker getWorker() {
        return mWorker;
    }

    public void stop() {
        if (mReceiver != null && mIsBroadcastRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mIsBroadcastRegistered = false;
            mReceiver = null;
        }
        // The worker is unsubscribed whether or not the receiver was still registered.
        mWorker.unsubscribe();
    }
}
