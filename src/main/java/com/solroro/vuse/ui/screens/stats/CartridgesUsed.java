/*
 * Describes the cartridges-used screen for one device address. It names its layout and scope, and
 * hands the object graph a module built from itself, from which the presenter gets the address.
 */
package com.solroro.vuse.ui.screens.stats;

import com.solroro.vuse.R;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import mortar.Blueprint;

@Layout(R.layout.cartridges_used)
public class CartridgesUsed implements Screen, Blueprint {

    final String mAddress;

    public CartridgesUsed(String address) {
        mAddress = address;
    }

    @Override
    public String getMortarScopeName() {
        // The scope name is the class name alone, so every instance uses the same name whatever
        // its address.
        return CartridgesUsed.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new CartridgesUsed$Module(this);
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.cartridges_used;
    }

    public boolean hasBlueprint() {
        return true;
    }

    @Override
    public Blueprint getBlueprint() {
        // The screen serves as its own blueprint.
        return this;
    }
}
