/*
 * Rx action tied to one device address; it writes each lock state it receives to the repository as
 * that device's connection-loss lock state.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.data.VuseRepository;

import rx.functions.Action1;

public class LockServiceImpl$SaveConnectionLossLockStateAction implements Action1<Boolean> {
    private final VuseRepository mRepository;
    private final String mAddress;

    public LockServiceImpl$SaveConnectionLossLockStateAction(VuseRepository repository, String address) {
        mRepository = repository;
        mAddress = address;
    }

    @Override
    public void call(Boolean isLocked) {
        mRepository.updateConnectionLossLockState(mAddress, isLocked);
    }
}
