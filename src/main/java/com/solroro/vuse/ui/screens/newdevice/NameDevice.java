/*
 * Declares the naming screen and the presenter that finishes the new-device flow. The presenter
 * takes the device chosen earlier from the shared NewDeviceModel and writes the name into that
 * object and into the repository by address. It then hands control on through NewDevice$Callbacks.
 */
package com.solroro.vuse.ui.screens.newdevice;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.ui.views.newdevice.NameDeviceView;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.Blueprint;
import mortar.ViewPresenter;

/**
 * The last new-device screen: the user names the device that was paired.
 */
@Layout(R.layout.name_device)
public class NameDevice implements Screen, Blueprint {
    @Override
    public Blueprint getBlueprint() {
        return this;
    }

    @Override
    public String getMortarScopeName() {
        return NameDevice.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.name_device;
    }

    /**
     * Declares no provider methods. Its adapter lists NameDeviceView for member injection.
     */
    public static class Module {
    }

    @Singleton
    public static class Presenter extends ViewPresenter<NameDeviceView> {
        private final NewDeviceModel mModel;
        private final NewDevice$Callbacks mCallbacks;
        private final VuseRepository mRepository;

        @Inject
        Presenter(NewDeviceModel model, NewDevice$Callbacks callbacks, VuseRepository repository) {
            mModel = model;
            mCallbacks = callbacks;
            mRepository = repository;
        }

        /**
         * Stores the name for the selected device and ends the flow.
         */
        public void onDone(String name) {
            VuseDevice device = mModel.getSelectedDevice();
            device.setFriendlyName(name);
            // The name is not checked here, so whatever the view passes, an empty name included,
            // is stored.
            mRepository.updateFriendlyName(device.getAddress(), name);
            // Called last, so the name is saved in both places before the flow moves on.
            mCallbacks.onNameDeviceComplete();
        }
    }
}
