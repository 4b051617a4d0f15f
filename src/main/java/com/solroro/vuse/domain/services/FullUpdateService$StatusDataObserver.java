/*
 * Stores each status reading as puff data for the device FullUpdateService currently holds, taking
 * the total puff time and multi-puff count from the reading; completion and errors do nothing.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.data.PuffData;
import com.solroro.vuse.vuseapi.model.StatusData;

import rx.Observer;

/**
 * An Rx observer that stores received status data as puff data.
 */
class FullUpdateService$StatusDataObserver implements Observer<StatusData> {
    final FullUpdateService service;

    FullUpdateService$StatusDataObserver(FullUpdateService fullUpdateService) {
        service = fullUpdateService;
    }

    public void onNext(StatusData statusData) {
        service.mRepository.addPuffData(new PuffData(service.mDevice.getAddress(),
                statusData.getTotalPuffTime(), statusData.getMultiPuffCount()));
    }

    public void onCompleted() {
    }

    public void onError(Throwable throwable) {
    }
}
