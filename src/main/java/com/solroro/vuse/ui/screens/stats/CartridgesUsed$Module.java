/*
 * Exposes the screen's address to the object graph, so the presenter receives it as its String
 * dependency.
 */
package com.solroro.vuse.ui.screens.stats;

import javax.inject.Singleton;

public class CartridgesUsed$Module {

    final CartridgesUsed screen;

    public CartridgesUsed$Module(CartridgesUsed cartridgesUsed) {
        this.screen = cartridgesUsed;
    }

    @Singleton
    String provideAddress() {
        return screen.mAddress;
    }
}
