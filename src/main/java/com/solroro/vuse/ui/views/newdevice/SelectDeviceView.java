/*
 * Forwards taps on two buttons to its presenter. Mortar injects the presenter in either
 * constructor. onFinishInflate then lets ButterKnife attach the click handlers, each calling the
 * matching presenter method, and registers the view with takeView.
 */
package com.solroro.vuse.ui.views.newdevice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.screens.newdevice.SelectDevice;
import com.solroro.vuse.wiring.AppView;

import javax.inject.Inject;

import mortar.Mortar;

public class SelectDeviceView extends LinearLayout implements AppView {

    @Inject SelectDevice.Presenter mPresenter;

    public SelectDeviceView(Context context) {
        super(context);
        Mortar.inject(context, this);
    }

    public SelectDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
    }

    @OnClick(R.id.select_device_connect_main_btn)
    public void connectSelected() {
        mPresenter.onConnectSelected();
    }


    @OnClick(R.id.select_device_mule_btn)
    public void muleSelected() {
        mPresenter.onMuleSelected();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        // takeView follows ButterKnife.inject, so both buttons are already wired when the
        // presenter receives the view.
        mPresenter.takeView(SelectDeviceView.this);
    }
}
