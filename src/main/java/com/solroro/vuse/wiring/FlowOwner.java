/*
 * Presenter that owns a Director for its view. On load it restores the Director from the Bundle
 * under mFlowKey or starts it from getFirstScreen's up chain, then registers itself as the
 * Director's listener, leaving onSceneChange to subclasses. onSave writes the backstack back under
 * the same key. showScreen forwards a screen to the view, which must implement ScreenContainer.
 */
package com.solroro.vuse.wiring;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import flow.Flow.Direction;
import flow.Parcer;

import java.util.List;

import mortar.ViewPresenter;

public abstract class FlowOwner<V extends View> extends ViewPresenter<V> implements Director$Listener {
    private Director mDirector;
    protected final String mFlowKey;
    private final Parcer mParcer;

    protected FlowOwner(Parcer parcer, String flowKey) {
        mParcer = parcer;
        mFlowKey = flowKey;
    }

    protected abstract Screen getFirstScreen();

    public final Director getDirector() {
        return mDirector;
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // Only the first load builds a Director; later loads keep the existing one and its
        // backstack.
        if (mDirector == null) {
            Director director;
            if (savedInstanceState != null) {
                Parcelable startingParcelable = savedInstanceState.getParcelable(mFlowKey);
                director = Director.from(startingParcelable, mParcer);
            } else {
                director = Director.createFromUpChain(getFirstScreen());
            }
            mDirector = director;
            mDirector.setListener(this);
        }
    }

    public boolean onRetreatSelected() {
        return getDirector().goBack();
    }

    @Override
    public void onSave(Bundle outState) {
        super.onSave(outState);
        // Assumes onLoad has already run, since mDirector is null before it.
        Parcelable parcelable = mDirector.getParcelableBackstack(mParcer);
        outState.putParcelable(mFlowKey, parcelable);
    }

    public boolean onUpSelected() {
        return getDirector().goUp();
    }

    protected void showScreen(
            Screen newScreen,
            List backStackContent,
            List currentTopBackStackContent,
            Direction direction,
            TransitionHolder holder) {
        ScreenContainer container = (ScreenContainer) getView();
        // Without an attached view, the screen is not shown.
        if (container != null) {
            container.showScreen(
                    newScreen, backStackContent, currentTopBackStackContent, direction, holder);
        }
    }
}
