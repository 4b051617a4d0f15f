/*
 * Final step of connect(): turns the ConnectionData gathered by getDeviceData into a VuseDevice
 * marked CONNECTED and paired. The Bluetooth name comes from the device api and the user's name
 * from the constructor.
 */
package com.solroro.vuse.domain.services;

import com.solroro.android.normandy.bluetooth.NBluetoothDevice;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.VuseDevicePhase2Impl;
import com.solroro.vuse.domain.services.ConnectionService.ConnectionData;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;

import rx.Observable;
import rx.functions.Func1;

class BuildDeviceFunc implements Func1<ConnectionData, Observable<VuseDevice>> {

  final ConnectionService service;

  final String address;

  final String userDeviceName;

  BuildDeviceFunc(ConnectionService service, String address, String userDeviceName) {
    this.service = service;
    this.address = address;
    this.userDeviceName = userDeviceName;
  }

  @Override public Observable<VuseDevice> call(ConnectionData data) {
    Observable<VuseDevice> vuseDeviceObservable;
    // A null device from the device api fails the chain with an error, which ConnectErrorFunc then
    // hands to handleConnectionError.
    NBluetoothDevice normandyDevice = service.mDeviceApi.getDevice(address);
    if (normandyDevice != null) {
      // The puff totals are read from data.statusData, the same status data StatusDataFunc stored,
      // and the timestamp is the current time.
      vuseDeviceObservable = Observable.just(new VuseDevicePhase2Impl(address, normandyDevice.getName(),
          userDeviceName, data.flavor, data.deviceState, data.statusData,
          System.currentTimeMillis(), data.statusData.getTotalPuffTime(),
          data.statusData.getMultiPuffCount(), DeviceConnectionState.CONNECTED, true,
          data.deviceType));
    } else {
      vuseDeviceObservable = Observable.error(new Throwable("Unable to connect to device"));
    }
    return vuseDeviceObservable;
  }
}
