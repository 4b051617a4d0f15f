/*
 * Describes the privacy policy screen to the flow and Mortar wiring: it names its scope, supplies
 * its Dagger module and layout, and acts as its own blueprint.
 */
package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.R;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import mortar.Blueprint;

/**
 * PrivacyPolicy screen for the FAQs.
 */
@Layout(R.layout.privacy_policy)
public class PrivacyPolicy implements Screen, Blueprint {

    @Override
    public String getMortarScopeName() {
        // Because this is the fully qualified class name, every instance shares one scope name.
        return PrivacyPolicy.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new PrivacyPolicy$Module(this);
    }

    public boolean hasBlueprint() {
        return true;
    }

    @Override
    public int getLayoutResourceId() {
        // Must stay equal to the @Layout annotation value on the class.
        return R.layout.privacy_policy;
    }

    @Override
    public Blueprint getBlueprint(){
        return this;
    }
}
