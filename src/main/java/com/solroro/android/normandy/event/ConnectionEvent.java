/*
 * Pairs a device address with a connection status in two public mutable fields.
 */
package com.solroro.android.normandy.event;

public class ConnectionEvent {
    public String address;
    public ConnectionStatus status;
}
