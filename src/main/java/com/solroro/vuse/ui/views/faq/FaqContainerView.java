/*
 * Hosts the FAQ screens under a toolbar. A ScreenSwitcher swaps child screens inside the
 * faq_container frame, and back presses from the system or the toolbar go through the injected
 * presenter. onFinishInflate wires everything in order: the switcher, presenter injection, toolbar
 * binding, then takeView, so the presenter only receives a fully bound view. onBackPressed and
 * showScreen dereference the switcher, so they rely on inflation having finished.
 */
package com.solroro.vuse.ui.views.faq;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.screens.faq.FaqContainer$Presenter;
import com.solroro.vuse.wiring.HandlesBack;
import com.solroro.vuse.wiring.Screen;
import com.solroro.vuse.wiring.ScreenContainer;
import com.solroro.vuse.wiring.ScreenSwitcher;
import com.solroro.vuse.wiring.TransitionHolder;

import flow.Flow;

import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;

/**
 * Top level container view for Faq Page.
 *
 */
public class FaqContainerView extends LinearLayout implements HandlesBack, ScreenContainer {


    @Inject
    FaqContainer$Presenter mPresenter;

    Toolbar mToolbar;

    private ScreenSwitcher mSceneSwitcher;


    public FaqContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public boolean onBackPressed() {
        return mSceneSwitcher.onBackPressed(mPresenter.getDirector());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The null check stops a repeated onFinishInflate from creating a second switcher.
        if (mSceneSwitcher == null) {
            FrameLayout container = (FrameLayout) findViewById(R.id.faq_container);
            mSceneSwitcher = new ScreenSwitcher(getContext(), container);
        }
        // Injection must come before takeView and the toolbar listener, because both dereference
        // mPresenter.
        Mortar.inject(getContext(), this);
        // This fills mToolbar; without it the setNavigationOnClickListener call below would throw.
        ButterKnife.inject(this);

        mPresenter.takeView(this);
        mToolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onToolbarBackClicked();
            }
        });

    }

    @Override
    public void showScreen(Screen screen, List descendingNames, List ascendingNames, Flow.Direction direction, TransitionHolder transition) {
        mSceneSwitcher.showScreen(screen, descendingNames, ascendingNames, direction, transition);
    }
}
