/*
 * Fifth step of getDeviceData: stores the device state in the shared ConnectionData and the
 * repository, then reads the status data once for StatusDataFunc.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.services.ConnectionService.ConnectionData;
import com.solroro.vuse.vuseapi.model.DeviceState;
import com.solroro.vuse.vuseapi.model.StatusData;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class ReadStatusFunc implements Func1<DeviceState, Observable<StatusData>> {

  final ConnectionService service;

  final ConnectionData data;

  final String address;

  ReadStatusFunc(ConnectionService service, ConnectionData data, String address) {
    this.service = service;
    this.data = data;
    this.address = address;
  }

  @Override public Observable<StatusData> call(DeviceState deviceState) {
    Timber.tag(ConnectionService.TAG).d("getDeviceData - readStatusData() - got device state" + deviceState);
    // The ConnectionData object is the one created in getDeviceData and shared by all later steps,
    // so it is written before the next read starts.
    data.deviceState = deviceState;
    service.mVuseRepository.updateDeviceState(address, deviceState);
    return service.mDeviceApi.readStatusData(address).take(1);
  }
}
