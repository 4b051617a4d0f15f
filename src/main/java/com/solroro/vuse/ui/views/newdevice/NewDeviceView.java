/*
 * Frame layout that hosts child screens and ties itself to a presenter. The constructor injects
 * the presenter through Mortar and creates a ScreenSwitcher. onFinishInflate hands the view to the
 * presenter, and onDetachedFromWindow takes it back. Back presses and screen changes go to the
 * switcher, with the presenter's director passed for back handling.
 */
package com.solroro.vuse.ui.views.newdevice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solroro.vuse.ui.screens.newdevice.NewDevice$Presenter;
import com.solroro.vuse.wiring.HandlesBack;
import com.solroro.vuse.wiring.Screen;
import com.solroro.vuse.wiring.ScreenContainer;
import com.solroro.vuse.wiring.ScreenSwitcher;
import com.solroro.vuse.wiring.TransitionHolder;

import flow.Flow.Direction;

import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;

public class NewDeviceView extends FrameLayout implements HandlesBack, ScreenContainer {

    @Inject
    NewDevice$Presenter mPresenter;
    private final ScreenSwitcher mSceneSwitcher;

    public NewDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection runs here so that mPresenter is set before onFinishInflate calls takeView.
        Mortar.inject(context, this);
        mSceneSwitcher = new ScreenSwitcher(context, this);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public boolean onBackPressed() {
        return mSceneSwitcher.onBackPressed(mPresenter.getDirector());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with takeView in onFinishInflate.
        mPresenter.dropView(this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPresenter.takeView(this);
    }

    @Override
    public void showScreen(Screen screen, List oldKeys, List newKeys, Direction
            direction, TransitionHolder transitionHolder) {
        mSceneSwitcher.showScreen(screen, oldKeys, newKeys, direction, transitionHolder);
    }
}
