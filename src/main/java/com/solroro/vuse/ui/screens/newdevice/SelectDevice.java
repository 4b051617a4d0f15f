/*
 * Declares the device-type screen and its presenter. Each handler writes the chosen type into the
 * shared NewDeviceModel before calling NewDevice$Callbacks, so whatever the callback starts can
 * already read the type from the model.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.R;
import com.solroro.vuse.ui.views.newdevice.SelectDeviceView;
import com.solroro.vuse.wiring.AppViewPresenter;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.Blueprint;

/**
 * The first new-device screen: the user picks the device type.
 */
@Layout(R.layout.select_device)
public class SelectDevice implements Screen, Blueprint {
    @Override
    public Blueprint getBlueprint() {
        return this;
    }

    @Override
    public String getMortarScopeName() {
        return SelectDevice.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.select_device;
    }

    /**
     * Declares no provider methods. Its adapter lists SelectDeviceView for member injection.
     */
    public static class Module {
    }

    @Singleton
    public static class Presenter extends AppViewPresenter<SelectDeviceView> {
        private final NewDeviceModel mModel;
        private final NewDevice$Callbacks mCallbacks;

        @Inject
        Presenter(NewDeviceModel model, NewDevice$Callbacks callbacks) {
            mModel = model;
            mCallbacks = callbacks;
        }

        public void onConnectSelected() {
            // The callback takes no argument, so within this presenter the model is the only place
            // the choice is recorded.
            mModel.setType(NewDeviceModel.TYPE_CONNECT);
            mCallbacks.onConnectSelected();
        }

        public void onMuleSelected() {
            mModel.setType(NewDeviceModel.TYPE_MULE);
            mCallbacks.onMuleSelected();
        }
    }
}
