/*
 * Passes identify and control-state notification requests straight to the device API.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.vuseapi.VuseDeviceApi;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class VuseIdentifyServiceImpl implements VuseIdentifyService {
    private final VuseDeviceApi mDeviceApi;

    public VuseIdentifyServiceImpl(VuseDeviceApi deviceApi) {
        mDeviceApi = deviceApi;
    }

    @Override
    public Observable identify(String address, long timeout, TimeUnit unit) {
        // timeout comes before take(1), so only the wait for the first value is bounded; take(1)
        // then completes and unsubscribes from the API.
        return mDeviceApi.triggerIdentify(address).timeout(timeout, unit).take(1);
    }

    @Override
    public void enableControlStateNotifications(String address) {
        mDeviceApi.enableControlStateNotifications(address);
    }
}
