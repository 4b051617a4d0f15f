/*
 * Describes the FAQ screen to Flow and Mortar, acting as its own blueprint with an empty Dagger
 * module, and holds the presenter that drives its view. On load the presenter sets the shared
 * toolbar's title and menu, fills one device-specific section from the preferred device, and
 * scrolls to the requested topic. Menu taps then move the Director to the matching help screen.
 */
package com.solroro.vuse.ui.screens.faq;

import android.os.Bundle;
import android.support.v7.widget.Toolbar.OnMenuItemClickListener;
import android.view.MenuItem;

import com.solroro.vuse.R;
import com.solroro.vuse.domain.VuseDevice;
import com.solroro.vuse.domain.services.PreferredDeviceService;
import com.solroro.vuse.ui.views.faq.Faq;
import com.solroro.vuse.ui.views.faq.FaqContentView;
import com.solroro.vuse.vuseapi.model.VuseDeviceType$DeviceType;
import com.solroro.vuse.wiring.Director;
import com.solroro.vuse.wiring.Screen;

import flow.Layout;

import mortar.Blueprint;
import mortar.ViewPresenter;

/**
 * The FAQ topics, scrolled to the selected one; its menu opens the other help screens.
 */
@Layout(R.layout.faq_content)
public class FaqContent implements Screen, Blueprint {
    @Override
    public Blueprint getBlueprint() {
        // The screen object doubles as its own blueprint, so the scope name and module come from
        // the methods below.
        return this;
    }

    @Override
    public String getMortarScopeName() {
        // The scope name is the class name, so every FaqContent instance reports the same scope.
        return FaqContent.class.getName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.faq_content;
    }

    public static class Module {
    }

    public static class Presenter extends ViewPresenter<FaqContentView> implements OnMenuItemClickListener {
        private final Director mDirector;
        private final FaqContainer$ToolbarController mToolbarController;
        private final Faq mFaq;
        private final PreferredDeviceService mPreferredDeviceService;

        Presenter(Director director, FaqContainer$ToolbarController toolbarController, Faq faq,
                PreferredDeviceService preferredDeviceService) {
            mDirector = director;
            mToolbarController = toolbarController;
            mFaq = faq;
            mPreferredDeviceService = preferredDeviceService;
        }

        /**
         * A CONNECT device has the smart light; the other types have stealth mode.
         */
        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            final FaqContentView view = getView();
            mToolbarController.setTitle(R.string.faq_title);
            // Registering this presenter as the listener routes the toolbar's menu taps to
            // onMenuItemClick.
            mToolbarController.setMenu(R.menu.faq, this);
            VuseDevice device = mPreferredDeviceService.getPreferredDevice();
            // With no preferred device, the stealth mode branch runs. The type test ignores case,
            // so "connect" and "CONNECT" both pick the smart light texts.
            if (device != null && VuseDeviceType$DeviceType.CONNECT.toString().equalsIgnoreCase(device.getDeviceType())) {
                view.setSmartlightHeader(view.getContext().getString(R.string.faq_smart_light_header));
                view.setSmartlightContent(view.getContext().getString(R.string.faq_smart_light_content));
            } else {
                view.setStealthModeHeader(view.getContext().getString(R.string.faq_stealth_mode_header));
                view.setStealthModeContent(view.getContext().getString(R.string.faq_stealth_mode_content));
            }
            // Without a requested topic, the view is left where it opens.
            if (mFaq != null) {
                // Posting delays the scroll until after onLoad returns, when the view has had its
                // chance to lay out the topics it scrolls among.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.scrollTo(mFaq);
                    }
                });
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.faq_menu_quick_tips) {
                mDirector.goTo(new QuickTip());
            } else if (id == R.id.faq_menu_trouble_shooting) {
                mDirector.goTo(new TroubleShooting());
            } else if (id == R.id.faq_menu_privacy_policy) {
                mDirector.goTo(new PrivacyPolicy());
            } else {
                // Returning false reports the item as not handled; the three handled ids fall
                // through to return true.
                return false;
            }
            return true;
        }
    }
}
