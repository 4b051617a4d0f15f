/*
 * Describes the quick tips screen to the flow and Mortar wiring: it names its scope, supplies its
 * Dagger module and layout, and acts as its own blueprint.
 */
package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.R;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import mortar.Blueprint;

/**
 * QuickTips screen for the Faq section.
 */
@Layout(R.layout.quick_tip)
public class QuickTip implements Screen, Blueprint {

    /**
     * The simple class name, which the presenter uses as its log tag.
     */
    static final String TAG = QuickTip.class.getSimpleName();

    @Override
    public String getMortarScopeName() {
        // Because this is the fully qualified class name, every instance shares one scope name.
        return QuickTip.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new QuickTip$Module(this);
    }

    public boolean hasBlueprint() {
        return true;
    }

    @Override
    public int getLayoutResourceId() {
        // Must stay equal to the @Layout annotation value on the class.
        return R.layout.quick_tip;
    }

    @Override
    public Blueprint getBlueprint(){
        return this;
    }
}
