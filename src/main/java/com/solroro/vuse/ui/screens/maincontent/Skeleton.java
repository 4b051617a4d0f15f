/*
 * Declares the main content screen for Flow and Mortar. It serves as its own blueprint, names its
 * scope after the class and supplies a Skeleton$Module with no providers.
 */
package com.solroro.vuse.ui.screens.maincontent;

import com.solroro.vuse.R;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import mortar.Blueprint;

/**
 * The main content: the Levels, Locator and Device settings tabs.
 */
@Layout(R.layout.skeleton)
public class Skeleton implements Screen, Blueprint {
    @Override
    public Blueprint getBlueprint() {
        return this;
    }

    @Override
    public String getMortarScopeName() {
        return Skeleton.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new Skeleton$Module();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.skeleton;
    }
}
