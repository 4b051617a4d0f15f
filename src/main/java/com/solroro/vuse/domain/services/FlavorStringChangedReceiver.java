/*
 * While started, subscribes to the device API's characteristic updates. It keeps those that pass
 * the flavor-string filter, maps each one to an entry and saves it to the repository through
 * SaveFlavorStringSubscriber. mIsStarted makes repeated startService or stopService calls do
 * nothing, and mSubscriptions holds the live subscription.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.actions.SaveFlavorStringSubscriber;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Listens for Flavour string updates from a<br>{@link com.solroro.vuse.vuseapi.VuseDeviceApi} and
 * saves those to the database using a {@link SaveFlavorStringSubscriber}.
 */
public class FlavorStringChangedReceiver {

    public VuseDeviceApi mVuseDeviceApi;
    private VuseRepository mRepository;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private AtomicBoolean mIsStarted;

    public FlavorStringChangedReceiver(VuseDeviceApi vuseDeviceApi, VuseRepository repository) {
        mVuseDeviceApi = vuseDeviceApi;
        mRepository = repository;
        mIsStarted = new AtomicBoolean(false);
    }

    public void startService() {
        if (!mIsStarted.get()) {
            mIsStarted.compareAndSet(false, true);
            // An unsubscribed composite would unsubscribe the new stream as soon as it is added,
            // so it is replaced first.
            if (mSubscriptions.isUnsubscribed()) {
                mSubscriptions = new CompositeSubscription();
            }
            // Filter comes before map, so only flavor-string updates are mapped and saved.
            Subscription updateSubscription = mVuseDeviceApi.observeCharacteristicUpdates()
                                                            .filter(new SaveFlavorStringSubscriber.FlavorStringFilter())
                                                            .map(new SaveFlavorStringSubscriber.MapCharacteristicChangedToEntry())
                                                            .subscribe(new SaveFlavorStringSubscriber(mRepository));
            mSubscriptions.add(updateSubscription);
        }
    }

    public void stopService() {
        if (mIsStarted.get()) {
            mIsStarted.compareAndSet(true, false);
            // clear ends the subscription but leaves the composite open for the next start.
            mSubscriptions.clear();
        }
    }
}
