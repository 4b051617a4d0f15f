/*
 * Holds one device's total puff time and the offset that was recorded at its last reset.
 */
package com.solroro.vuse.ui.screens.stats;

class CartridgesUsed$Presenter$PuffData {
    final int value;
    final int offset;

    CartridgesUsed$Presenter$PuffData(int value, int offset) {
        this.value = value;
        this.offset = offset;
    }
}
