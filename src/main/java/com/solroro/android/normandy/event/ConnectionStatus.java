/*
 * The five statuses a ConnectionEvent can carry, STATE_ERROR among them.
 */
package com.solroro.android.normandy.event;

public enum ConnectionStatus {
    STATE_CONNECTED,
    STATE_CONNECTING,
    STATE_DISCONNECTING,
    STATE_DISCONNECTED,
    STATE_ERROR
}
