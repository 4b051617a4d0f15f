/*
 * Turns a start/stop platform scan into an Observable source that delivers to one subscriber at a
 * time. Subclasses supply startPlatformScan and stopPlatformScan and feed onResult or onScanError
 * from their callbacks. The subscriber field is the shared state: whichever of stop, the
 * main-thread timeout or onScanError clears it first is the one that stops the platform scan and
 * ends the stream.
 */
package com.solroro.android.normandy.scan;

import android.os.Handler;
import android.os.Looper;

import com.solroro.android.normandy.bluetooth.NScanResult;

import rx.Observable;
import rx.Subscriber;

/**
 * A platform scan as an Observable source: subscribing starts it, each advertisement is emitted,
 * and it stops and completes after the duration or on stop().
 */
public abstract class NScanner implements Observable.OnSubscribe<NScanResult> {
    private final long duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };
    /**
     * Held from call until the first of stop or onScanError; null means no scan is being
     * delivered, and a later call replaces it.
     */
    private Subscriber<? super NScanResult> subscriber;

    protected NScanner(long duration) {
        this.duration = duration;
    }

    protected abstract void startPlatformScan();

    protected abstract void stopPlatformScan();

    @Override
    public void call(Subscriber<? super NScanResult> subscriber) {
        synchronized (this) {
            this.subscriber = subscriber;
        }
        startPlatformScan();
        // The timeout runs stop on the main looper duration milliseconds after the start; stop and
        // onScanError remove it, so an early end leaves no stray timeout.
        handler.postDelayed(timeout, duration);
    }

    public void stop() {
        Subscriber<? super NScanResult> stopped;
        // Taking and clearing the field under the lock lets only one caller see it non-null, so a
        // second stop or a late timeout skips stopPlatformScan and onCompleted.
        synchronized (this) {
            stopped = subscriber;
            subscriber = null;
        }
        handler.removeCallbacks(timeout);
        if (stopped != null) {
            stopPlatformScan();
            stopped.onCompleted();
        }
    }

    /**
     * Synchronized with the clearing in stop and onScanError, so an onNext in progress finishes
     * first and none follows onCompleted or onError.
     */
    protected synchronized void onResult(NScanResult result) {
        if (subscriber != null) {
            subscriber.onNext(result);
        }
    }

    protected void onScanError(Throwable error) {
        Subscriber<? super NScanResult> failed;
        synchronized (this) {
            failed = subscriber;
            subscriber = null;
        }
        handler.removeCallbacks(timeout);
        if (failed != null) {
            stopPlatformScan();
            failed.onError(error);
        }
    }
}
