/*
 * Screen and Mortar blueprint for device search, using the search_view layout and returning a new
 * Search$Module bound to itself each time its Dagger module is requested.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.R;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import mortar.Blueprint;

@Layout(R.layout.search_view)
public class Search implements Screen, Blueprint {

    /**
     * Log tag shared by the presenter and its subscribers.
     */
    static final String TAG = Search.class.getSimpleName();

    @Override
    public String getMortarScopeName() {
        return Search.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new Search$Module(this);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.search_view;
    }

    @Override
    public Blueprint getBlueprint() {
        return this;
    }

    public boolean hasBlueprint() {
        return true;
    }
}
