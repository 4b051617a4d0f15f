/*
 * Keeps a subscription to the device API's characteristic updates while started. Each update must
 * pass a device-state filter; it is then mapped to an entry and saved to the repository by
 * SaveDeviceStateAction. The subscription lives in mSubscriptions, which stopService clears.
 * Because startService and stopService check and flip mIsStarted, repeated calls to either do
 * nothing.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.domain.services.actions.SaveDeviceStateAction;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Listens for device state updates from a<br>{@link com.solroro.vuse.vuseapi.VuseDeviceApi} and
 * saves those to the database using a {@link SaveDeviceStateAction}.
 */
public class DeviceStateChangedReceiverImpl implements DeviceStateChangedReceiver {
    private static final String TAG = DeviceStateChangedReceiverImpl.class.getSimpleName();

    private VuseDeviceApi mVuseDeviceApi;
    private VuseRepository mRepository;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private AtomicBoolean mIsStarted;

    public DeviceStateChangedReceiverImpl(VuseDeviceApi vuseDeviceApi, VuseRepository repository) {
        mVuseDeviceApi = vuseDeviceApi;
        mRepository = repository;
        mIsStarted = new AtomicBoolean(false);
    }

    @Override
    public void startService() {
        Timber.tag(TAG).d("startService()");

        if (!mIsStarted.get()) {
            mIsStarted.compareAndSet(false, true);

            // A composite that has been unsubscribed unsubscribes anything added to it at once, so
            // it is replaced before the new stream is added.
            if (mSubscriptions.isUnsubscribed()) {
                mSubscriptions = new CompositeSubscription();
            }

            // Filter runs before map, so only device-state updates reach the mapper and the save
            // action.
            Subscription updateSubscription = mVuseDeviceApi.observeCharacteristicUpdates()
                                                            .filter(new SaveDeviceStateAction.DeviceStateFilter())
                                                            .map(new SaveDeviceStateAction.MapCharacteristicChangedToEntry())
                                                            .subscribe(new SaveDeviceStateAction(mRepository));

            mSubscriptions.add(updateSubscription);
        }
    }

    @Override
    public void stopService() {
        Timber.tag(TAG).d("stopService()");

        if (mIsStarted.get()) {
            mIsStarted.compareAndSet(true, false);
            // clear ends the update stream but leaves the composite open, so a later startService
            // can add to it again.
            mSubscriptions.clear();
        }
    }
}
