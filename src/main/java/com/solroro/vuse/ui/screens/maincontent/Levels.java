package com.solroro.vuse.ui.screens.maincontent;

import com.solroro.vuse.R;

import flow.Layout;

import mortar.Blueprint;

/**
 * The first page of the main content: the battery, cartridge and power level cards.
 */
@Layout(R.layout.levels)
public class Levels implements Blueprint {
    @Override
    public String getMortarScopeName() {
        return Levels.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new Levels$Module();
    }
}
