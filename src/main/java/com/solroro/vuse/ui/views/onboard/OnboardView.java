/*
 * Hosts the onboarding screens in a frame. It injects its presenter from the Mortar context and
 * passes both screen display and back handling to a ScreenSwitcher built around this view. The
 * presenter takes the view once inflation finishes and drops it on detach.
 */
package com.solroro.vuse.ui.views.onboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solroro.vuse.ui.screens.onboard.Onboard$Presenter;
import com.solroro.vuse.wiring.HandlesBack;
import com.solroro.vuse.wiring.Screen;
import com.solroro.vuse.wiring.ScreenContainer;
import com.solroro.vuse.wiring.ScreenSwitcher;
import com.solroro.vuse.wiring.TransitionHolder;

import flow.Flow.Direction;

import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;

/**
 * Hosts the onboarding screens and passes screen changes and back presses to a ScreenSwitcher.
 */
public class OnboardView extends FrameLayout implements HandlesBack, ScreenContainer {
    @Inject
    Onboard$Presenter mPresenter;
    private final ScreenSwitcher mSceneSwitcher;

    public OnboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
        // Built after injection, with this view as the container the switcher fills with screens.
        mSceneSwitcher = new ScreenSwitcher(context, this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns the switcher's result unchanged. The presenter's director is read at the moment
        // back is pressed, not cached.
        return mSceneSwitcher.onBackPressed(mPresenter.getDirector());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Here the superclass detaches first and the presenter drops the view afterwards.
        mPresenter.dropView(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPresenter.takeView(this);
    }

    @Override
    public void showScreen(Screen screen, List backstack, List previousBackstack, Direction direction,
            TransitionHolder transitionHolder) {
        // Every argument is passed through unchanged, so the switcher alone decides how the screen
        // and its transition are shown.
        mSceneSwitcher.showScreen(screen, backstack, previousBackstack, direction, transitionHolder);
    }
}
