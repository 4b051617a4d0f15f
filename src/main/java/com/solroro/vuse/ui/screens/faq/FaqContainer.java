/*
 * Describes the FAQ container screen. It names its layout, its mortar scope and its module, and it
 * carries the Faq item that the module hands out. It serves as its own blueprint. The scope name
 * is the class name, so every FaqContainer uses the same scope name whatever item it holds.
 */
package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.views.faq.Faq;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import mortar.Blueprint;

@Layout(R.layout.screen_faq_container)
public class FaqContainer implements Screen, Blueprint{

    Faq mFaqItem;

    /**
     * Leaves mFaqItem null, so the Faq provided in this scope is null.
     */
    public FaqContainer(){}

    public FaqContainer(Faq faqItem){
        mFaqItem = faqItem;
    }

    @Override
    public Blueprint getBlueprint() {
        return this;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.screen_faq_container;
    }

    @Override
    public Object getDaggerModule() {
        // A new module is made on each call and keeps this container, so the module reads the Faq
        // item that this container holds.
        return new FaqContainer$Module(this);
    }

    @Override
    public String getMortarScopeName() {
        return FaqContainer.class.getName();
    }

    public boolean hasBlueprint() {
        return true;
    }
}
