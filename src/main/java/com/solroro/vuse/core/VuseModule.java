/*
 * Root Dagger module built around the running VuseApplication; both of its providers are
 * singletons, and the included modules add the rest of the graph.
 */
package com.solroro.vuse.core;

import android.app.Application;

import com.google.gson.Gson;
import com.solroro.vuse.domain.preference.PreferencesModule;
import com.solroro.vuse.service.ServiceModule;
import com.solroro.vuse.ui.UiModule;
import com.solroro.vuse.wiring.GsonParcer;

import dagger.Module;
import dagger.Provides;

import flow.Parcer;

import javax.inject.Singleton;

/**
 * The root graph: the application and the parcer for saved backstacks, with the UI, service and
 * preference modules.
 */
@Module(includes = {UiModule.class, ServiceModule.class, PreferencesModule.class},
        injects = {VuseApplication.class, VuseService.class, NotificationService.class}, library = true)
public class VuseModule {
    private final VuseApplication mApplication;

    public VuseModule(VuseApplication application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        // The same instance given to the constructor, which VuseApplication.onCreate passes as
        // itself.
        return mApplication;
    }

    @Provides
    @Singleton
    Parcer<Object> provideParcer() {
        // One Gson-backed parcer for the whole graph, since the provider is a singleton.
        return new GsonParcer<>(new Gson());
    }
}
