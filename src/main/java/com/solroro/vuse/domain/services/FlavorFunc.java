/*
 * Step of getDeviceData after the status read: records the flavor string in ConnectionData and the
 * repository. It then reads the device type if the device has the identifier characteristic.
 */
package com.solroro.vuse.domain.services;

import com.solroro.vuse.domain.services.ConnectionService.ConnectionData;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.vuseapi.device.VuseSoloProtocol;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

class FlavorFunc implements Func1<String, Observable<String>> {

  final ConnectionService service;

  final ConnectionData data;

  final String address;

  FlavorFunc(ConnectionService service, ConnectionData data, String address) {
    this.service = service;
    this.data = data;
    this.address = address;
  }

  @Override public Observable<String> call(String flavor) {
    Timber.tag(ConnectionService.TAG).d("gotFlavorString - " + flavor + " - Device Connection Finished!");
    data.flavor = flavor;
    // Reaching this step means every earlier read succeeded, so the data is marked CONNECTED;
    // ReconnectResultFunc relies on this to set the pair status.
    data.connectionState = DeviceConnectionState.CONNECTED;
    service.mVuseRepository.updateFlavorString(address, flavor);
    // Without the characteristic, the literal "NULL" is passed on and DeviceTypeFunc stores it as
    // the type.
    return service.mDeviceApi.hasCharacteristic(address, VuseSoloProtocol.SERVICE_VUSE_CONTROL_UUID,
        VuseSoloProtocol.CHARACTERISTIC_DEVICE_IDENTIFIER_UUID) ? service.mDeviceApi.readDeviceType(address).take(1)
        : Observable.just("NULL");
  }
}
