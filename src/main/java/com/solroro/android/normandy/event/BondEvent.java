/*
 * Pairs a device address with a bond state in two public mutable fields.
 */
package com.solroro.android.normandy.event;

public class BondEvent {
    public String address;
    public BondState bondState;
}
