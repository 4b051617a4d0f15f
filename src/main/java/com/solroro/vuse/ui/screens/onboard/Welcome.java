/*
 * Describes the first onboarding page, with its own scope, layout and empty module. Its presenter
 * only moves on, asking the shared Director to go to the first generic page.
 */
package com.solroro.vuse.ui.screens.onboard;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.views.onboard.WelcomeView;
import com.solroro.vuse.wiring.Director;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import javax.inject.Singleton;

import mortar.Blueprint;
import mortar.ViewPresenter;

/**
 * The first onboarding page.
 */
@Layout(R.layout.onboard_welcome)
public class Welcome implements Screen, Blueprint {
    @Override
    public Blueprint getBlueprint() {
        return this;
    }

    @Override
    public String getMortarScopeName() {
        // One class-named scope serves every Welcome instance.
        return Welcome.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.onboard_welcome;
    }

    public static class Module {
    }

    @Singleton
    public static class Presenter extends ViewPresenter<WelcomeView> {
        private final Director mDirector;

        Presenter(Director director) {
            mDirector = director;
        }

        public void onNextClicked() {
            // Page index 0 selects the first row of OnboardGeneric's PAGES.
            mDirector.goTo(new OnboardGeneric(0));
        }
    }
}
