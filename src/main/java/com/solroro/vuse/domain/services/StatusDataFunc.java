/*
 * Sixth step of getDeviceData: records the status data and saves a puff data entry and the puff
 * totals for the device. It then reads the flavor string if the device offers it.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.data.PuffData;
import com.solroro.vuse.domain.services.ConnectionService.ConnectionData;
import com.solroro.vuse.vuseapi.device.VuseSoloProtocol;
import com.solroro.vuse.vuseapi.model.StatusData;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class StatusDataFunc implements Func1<StatusData, Observable<String>> {

  final ConnectionService service;

  final ConnectionData data;

  final String address;

  StatusDataFunc(ConnectionService service, ConnectionData data, String address) {
    this.service = service;
    this.data = data;
    this.address = address;
  }

  @Override public Observable<String> call(StatusData statusData) {
    Timber.tag(ConnectionService.TAG).d("getDeviceData - Read Flavor String, Got Status Data " + statusData);
    data.statusData = statusData;
    // A null status still records an entry with both totals at zero, so the chain carries on
    // instead of failing.
    int totalPuffTime = statusData != null ? statusData.getTotalPuffTime() : 0;
    int multiPuffCount = statusData != null ? statusData.getMultiPuffCount() : 0;
    // A new PuffData entry is added on every data read, including automatic reconnections.
    service.mPuffDataRepo.addPuffData(new PuffData(address, totalPuffTime, multiPuffCount));
    service.mVuseRepository.updateStatusData(address, multiPuffCount, totalPuffTime);
    // Without the flavor characteristic, the literal "NULL" is passed on and FlavorFunc stores it
    // as the flavor.
    return service.mDeviceApi.hasCharacteristic(address, VuseSoloProtocol.SERVICE_VUSE_DEVICE_UUID,
        VuseSoloProtocol.CHARACTERISTIC_FLAVOR_STRING_UUID) ? service.mDeviceApi.readFlavorString(address).take(1)
        : Observable.just("NULL");
  }
}
