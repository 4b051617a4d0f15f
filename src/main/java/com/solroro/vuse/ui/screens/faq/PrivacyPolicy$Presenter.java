/*
 * Sets up the FAQ toolbar for the privacy policy page whenever its view loads, using the toolbar
 * controller passed in at construction.
 */
package com.solroro.vuse.ui.screens.faq;

import android.os.Bundle;

import com.solroro.vuse.R;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ViewPresenter;

@Singleton
public class PrivacyPolicy$Presenter extends ViewPresenter {
    private FaqContainer$ToolbarController mToolbarController;

    @Inject
    public PrivacyPolicy$Presenter(FaqContainer$ToolbarController toolbarController){mToolbarController = toolbarController;}

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // The title is reapplied on every load, so coming back to this page restores it.
        mToolbarController.setTitle(R.string.privacy_policy_title);
        mToolbarController.clearMenu(); //set empty menu
    }
}
