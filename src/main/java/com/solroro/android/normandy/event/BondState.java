/*
 * Bond states; NBluetoothDevice.getBondState maps any other platform value to BOND_NONE.
 */
package com.solroro.android.normandy.event;

public enum BondState {
    BOND_NONE,
    BOND_BONDING,
    BOND_BONDED
}
