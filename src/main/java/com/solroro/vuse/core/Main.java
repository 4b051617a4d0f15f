/*
 * Root blueprint and screen for the main activity. It names its Mortar scope after its own class,
 * supplies a new Main$Module bound to the activity for that scope, and acts as its own blueprint
 * with main_layout.
 */
package com.solroro.vuse.core;

import com.solroro.vuse.R;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import mortar.Blueprint;

@Layout(R.layout.main_layout)
public class Main implements Screen, Blueprint {
    static final String TAG = Main.class.getSimpleName();
    private final MainActivity mActivity;

    public Main(MainActivity activity) {
        mActivity = activity;
    }

    @Override public String getMortarScopeName() {
        return getClass().getName();
    }

    @Override public Object getDaggerModule() {
        return new Main$Module(this, mActivity);
    }

    public boolean hasBlueprint() {
        return true;
    }

    @Override public Blueprint getBlueprint() {
        return this;
    }

    @Override public int getLayoutResourceId() {
        return R.layout.main_layout;
    }
}
