/*
 * Asks the device API to toggle stealth mode, writes each reported state to the repository as it
 * passes through, and bounds the call with a timeout.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * An implementation of {@link StealthModeService} that stores the toggled state in a
 * {@link VuseRepository}, as {@link LockServiceImpl} does for the locks.
 */
public class StealthModeServiceImpl implements StealthModeService {
    private final VuseRepository mVuseRepository;
    private final VuseDeviceApi mDeviceApi;

    public StealthModeServiceImpl(VuseRepository vuseRepository, VuseDeviceApi deviceApi) {
        mVuseRepository = vuseRepository;
        mDeviceApi = deviceApi;
    }

    @Override
    public Observable toggleStealthMode(final String address, int timeout, TimeUnit unit) {
        // The timeout covers the wait for the first value and between values; if it runs out, the
        // stream ends with a TimeoutException and nothing more is stored.
        return mDeviceApi.toggleStealthMode(address)
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isEnabled) {
                        // Runs before the value reaches the subscriber, so the stored state
                        // already matches what the caller sees.
                        mVuseRepository.updateStealthModeState(address, isEnabled);
                    }
                })
                .timeout(timeout, unit);
    }
}
