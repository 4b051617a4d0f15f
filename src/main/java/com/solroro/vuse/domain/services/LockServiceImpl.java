package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.vuseapi.VuseDeviceApi;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * An implementation of {@link LockService} that stores the toggled lock states in a
 * {@link VuseRepository}.
 */
public class LockServiceImpl implements LockService {
    private final VuseDeviceApi mDeviceApi;
    private final VuseRepository mVuseRepository;

    public LockServiceImpl(VuseDeviceApi deviceApi, VuseRepository vuseRepository) {
        mDeviceApi = deviceApi;
        mVuseRepository = vuseRepository;
    }

    @Override
    public Observable toggleConnectionLossLock(String address, int timeout, TimeUnit unit) {
        // The save action writes the toggled connection-loss lock state under address;
        // timeout is counted in unit.
        return mDeviceApi.toggleConnLossLock(address)
                .doOnNext(new LockServiceImpl$SaveConnectionLossLockStateAction(mVuseRepository, address))
                .timeout(timeout, unit);
    }

    @Override
    public Observable toggleManualLock(String address, int timeout, TimeUnit unit) {
        // Same as above for the manual lock, saved through updateManualRangeLockState.
        return mDeviceApi.toggleManualLock(address)
                .doOnNext(new LockServiceImpl$SaveManualLockStateAction(mVuseRepository, address))
                .timeout(timeout, unit);
    }
}
