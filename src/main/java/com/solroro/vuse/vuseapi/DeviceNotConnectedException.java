/*
 * Unchecked exception for a device that is not connected, built with a message and optionally a
 * cause.
 */
package com.solroro.vuse.vuseapi;

public class DeviceNotConnectedException extends RuntimeException {

    public DeviceNotConnectedException(String detailMessage) {
        super(detailMessage);
    }

    public DeviceNotConnectedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
