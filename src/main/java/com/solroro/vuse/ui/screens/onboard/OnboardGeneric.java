/*
 * Describes one numbered onboarding page and drives it. The screen carries a page index and builds
 * a Module holding itself, so Dagger can hand the page to the presenter. The presenter looks up
 * that index in PAGES for the description and screenshot resources. Next goes to the following
 * index until PAGES runs out, then to AddVuse.
 */
package com.solroro.vuse.ui.screens.onboard;

import android.os.Bundle;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.util.BitmapUtil;
import com.solroro.vuse.ui.views.onboard.OnboardGenericView;
import com.solroro.vuse.wiring.Director;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import javax.inject.Singleton;

import mortar.Blueprint;
import mortar.ViewPresenter;

/**
 * One onboarding page, out of PAGES, each with its description and screenshot.
 */
@Layout(R.layout.onboard_generic)
public class OnboardGeneric implements Screen, Blueprint {
    /**
     * Each row is {string resource, drawable resource}, and the page number indexes the rows.
     */
    private static final int[][] PAGES = {
            {R.string.onboard_page_levels, R.drawable.onboard_page_levels},
            {R.string.onboard_page_locator, R.drawable.onboard_page_locator},
    };
    /**
     * Must lie from 0 to PAGES.length - 1, since the presenter indexes PAGES with it.
     */
    private final int mPage;

    public OnboardGeneric(int page) {
        mPage = page;
    }

    @Override
    public Blueprint getBlueprint() {
        return this;
    }

    /**
     * Each page has its own scope, since the switcher lets a page's scope go once the next shows.
     */
    @Override
    public String getMortarScopeName() {
        return OnboardGeneric.class.getName() + mPage;
    }

    @Override
    public Object getDaggerModule() {
        return new Module(this);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.onboard_generic;
    }

    public static class Module {
        final OnboardGeneric page;

        Module(OnboardGeneric page) {
            this.page = page;
        }

        OnboardGeneric providePage() {
            return page;
        }
    }

    @Singleton
    public static class Presenter extends ViewPresenter<OnboardGenericView> {
        private final Director mDirector;
        private final int mPage;

        Presenter(Director director, OnboardGeneric page) {
            mDirector = director;
            // Only the index is kept from the page.
            mPage = page.mPage;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            OnboardGenericView view = getView();
            view.setDescription(PAGES[mPage][0]);
            view.setScreenshot(BitmapUtil.decodeSampledBitmapFromResource(view.getResources(), PAGES[mPage][1], 2));
        }

        public void onNextClicked() {
            // With two pages, page 0 leads to page 1, and page 1, since 2 is not below 2, leads to
            // AddVuse.
            mDirector.goTo(mPage + 1 < PAGES.length ? new OnboardGeneric(mPage + 1) : new AddVuse());
        }

        public void onBackClicked() {
            mDirector.goBack();
        }
    }
}
