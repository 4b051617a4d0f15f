package com.solroro.vuse.domain.services;

/**
 * A service that reacts to changes in the state of a Vuse.
 */
public interface DeviceStateChangedReceiver {
    /**
     * Starting begins listening for device state changes; stopService() ends it.
     */
    void startService();
    void stopService();
}
