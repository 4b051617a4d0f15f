/*
 * Declares the screen that hosts the onboarding flow. It acts as its own Mortar blueprint, with a
 * scope named after the class and Onboard$Module as its Dagger module, so the onboarding presenter
 * and its Director live in that scope.
 */
package com.solroro.vuse.ui.screens.onboard;

import com.solroro.vuse.R;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import mortar.Blueprint;

/**
 * The first-run flow: Welcome, the OnboardGeneric pages, then AddVuse.
 */
@Layout(R.layout.onboard)
public class Onboard implements Screen, Blueprint {
    @Override
    public Blueprint getBlueprint() {
        return this;
    }

    @Override
    public String getMortarScopeName() {
        return Onboard.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new Onboard$Module();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.onboard;
    }
}
