/*
 * Describes the onboarding page that ends the flow. The screen object serves as its own Mortar
 * blueprint with a class-named scope, this layout and an empty Dagger module. The nested presenter
 * drives AddVuseView: on load it reads the device repository and the director's backstack to
 * choose the text and the back button, and its two click handlers either report onboarding
 * finished through the main callbacks or step the director back.
 */
package com.solroro.vuse.ui.screens.onboard;

import android.os.Bundle;

import com.solroro.vuse.R;
import com.solroro.vuse.core.Main$Callbacks;
import com.solroro.vuse.domain.data.VuseRepository;
import com.solroro.vuse.ui.views.onboard.AddVuseView;
import com.solroro.vuse.wiring.Director;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import javax.inject.Singleton;

import mortar.Blueprint;
import mortar.ViewPresenter;

/**
 * The last onboarding page; its button starts adding a device.
 */
@Layout(R.layout.onboard_add_vuse)
public class AddVuse implements Screen, Blueprint {
    @Override
    public Blueprint getBlueprint() {
        return this;
    }

    @Override
    public String getMortarScopeName() {
        // The class name is the whole scope name, so every AddVuse instance shares one scope.
        return AddVuse.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.onboard_add_vuse;
    }

    public static class Module {
    }

    @Singleton
    public static class Presenter extends ViewPresenter<AddVuseView> {
        private final Director mDirector;
        private final Main$Callbacks mCallbacks;
        private final VuseRepository mRepository;

        Presenter(Director director, Main$Callbacks callbacks, VuseRepository repository) {
            mDirector = director;
            mCallbacks = callbacks;
            mRepository = repository;
        }

        /**
         * The first-time text shows while no device is stored; back is offered when a page
         * came before.
         */
        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            getView().setExplanationText(mRepository.getAllActiveDevices().isEmpty());
            // A backstack of one entry means this page is the only one shown; for example, size 1
            // hides back and size 3 shows it.
            getView().showBackButton(mDirector.getCurrentBackstackContents().size() > 1);
        }

        public void onAddVuseClicked() {
            mCallbacks.onOnboardComplete();
        }

        public void onBackClicked() {
            mDirector.goBack();
        }
    }
}
