/*
 * Serves as the main screen's root view. The constructor injects the presenter through Mortar from
 * the context's scope and then creates the ScreenSwitcher. The presenter is given this view in
 * onFinishInflate and onAttachedToWindow and released in onDetachedFromWindow. Screen changes and
 * back presses go to the switcher, and a snackbar shows the device connection state with a
 * reconnect action.
 */
package com.solroro.vuse.core;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.solroro.vuse.R;
import com.solroro.vuse.vuseapi.device.DeviceConnectionState;
import com.solroro.vuse.wiring.HandlesBack;
import com.solroro.vuse.wiring.Screen;
import com.solroro.vuse.wiring.ScreenContainer;
import com.solroro.vuse.wiring.ScreenSwitcher;
import com.solroro.vuse.wiring.TransitionHolder;

import flow.Flow.Direction;

import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;

import timber.log.Timber;

public class MainView extends FrameLayout implements ScreenContainer, HandlesBack {

    private static final String TAG = MainView.class.getSimpleName();

    /**
     * Holds only the most recent snackbar, so dismissSnackbar can close it before a new one is
     * shown.
     */
    private Snackbar mSnackbar;
    @Inject Main$Presenter mPresenter;

    private final ScreenSwitcher mSceneSwitcher;

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection comes first so that mPresenter is set before onFinishInflate calls takeView.
        Mortar.inject(context, this);
        mSceneSwitcher = new ScreenSwitcher(context, this);
    }
    public void connectToPreferredDevice(){
        mPresenter.connectToPreferredDevice();
    }

    public void dismissSnackbar(){
        if(mSnackbar != null){
            mSnackbar.dismiss();
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPresenter.takeView(this);
    }

    @Override public boolean onBackPressed() {
        // Returns whether the switcher used the press; false lets MainActivity fall back to the
        // default back behaviour.
        return mSceneSwitcher.onBackPressed(mPresenter.getDirector());
    }

    @Override protected void onDetachedFromWindow() {
        // The view is dropped before super, while the presenter still holds it.
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // takeView is called here and again in onAttachedToWindow, so the presenter receives this
        // same view twice.
        mPresenter.takeView(this);
    }

    @Override
    public void showScreen(Screen newScreen, List backstackContent,
                           List currentTopBackStackContent, Direction direction, TransitionHolder transitionHolder) {
        mSceneSwitcher.showScreen(newScreen, backstackContent, currentTopBackStackContent, direction, transitionHolder);

    }

    /**
     * Any old snackbar is dismissed first. CONNECTING shows an indefinite message with no action,
     * CONNECTED shows nothing, and any other state shows a failure message with a reconnect
     * button. For example, CONNECTING followed by CONNECTED leaves no snackbar on screen.
     */
    public void showSnackbar(DeviceConnectionState state){
        dismissSnackbar();
        Timber.tag(TAG).d("New connection event for state is:" + state);
        if(state == DeviceConnectionState.CONNECTING) {
            mSnackbar = Snackbar.make(this, R.string.main_connecting_snackbar, Snackbar.LENGTH_INDEFINITE);
            mSnackbar.show();
        } else if(state != DeviceConnectionState.CONNECTED){
            mSnackbar = Snackbar.make(this, R.string.connection_failed, Snackbar.LENGTH_INDEFINITE);
            mSnackbar.setAction(R.string.main_reconnect_button, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.connectToPreferredDevice();
                }
            });
            mSnackbar.show();
        }
    }
}
