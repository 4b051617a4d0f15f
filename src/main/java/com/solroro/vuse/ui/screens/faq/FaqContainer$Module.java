/*
 * Module for one FaqContainer scope. It hands out the container's selected Faq item, and it
 * exposes the scoped presenter both as the toolbar controller and through its director.
 */
package com.solroro.vuse.ui.screens.faq;

import com.solroro.vuse.ui.views.faq.Faq;
import com.solroro.vuse.wiring.Director;

import javax.inject.Singleton;

class FaqContainer$Module {

    final FaqContainer mContainer;

    FaqContainer$Module(FaqContainer container) {
        mContainer = container;
    }

    @Singleton
    FaqContainer$ToolbarController provideToolbar(FaqContainer$Presenter presenter) {
        // Returns the presenter itself, because it implements ToolbarController.
        return presenter;
    }

    @Singleton
    public Director provideDirector(final FaqContainer$Presenter presenter) {
        // Hands out the presenter's own inner director, so FAQ screens navigate within this
        // container and not at the root.
        return presenter.getDirector();
    }

    Faq provideSelectedFaqItem(){
        // Reads the field on every call, so the result is whatever the container currently holds,
        // null included.
        return mContainer.mFaqItem;
    }
}
