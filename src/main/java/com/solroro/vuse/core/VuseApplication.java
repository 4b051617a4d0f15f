/*
 * Sets up the process-wide Dagger graph and the Mortar root scope, then injects the application
 * and its in-process content provider and starts the background service. Mortar looks up the root
 * scope through getSystemService, so mRootScope must be set before anything asks for it.
 */
package com.solroro.vuse.core;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Intent;

import com.solroro.vuse.domain.data.db.VuseContract;
import com.solroro.vuse.domain.data.db.VuseProvider;
import com.solroro.vuse.ui.ActivityHierarchyServer;

import dagger.ObjectGraph;

import javax.inject.Inject;

import mortar.Mortar;
import mortar.MortarScope;

/**
 * Builds the root graph and scope, fills the content provider that Android created before it, and
 * starts VuseService.
 */
public class VuseApplication extends Application {
    private MortarScope mRootScope;

    @Inject
    ActivityHierarchyServer mActivityHierarchyServer;

    @Override
    public void onCreate() {
        super.onCreate();
        ObjectGraph objectGraph = ObjectGraph.create(new VuseModule(this));
        mRootScope = Mortar.createRootScope(objectGraph);
        // Injection must come before registration, since mActivityHierarchyServer is null until
        // inject fills it.
        objectGraph.inject(this);
        registerActivityLifecycleCallbacks(mActivityHierarchyServer);
        ContentProviderClient client = getContentResolver().acquireContentProviderClient(VuseContract.CONTENT_AUTHORITY);
        // getLocalContentProvider returns the provider object because it runs in this process; the
        // graph then fills its injected members before the client is released.
        objectGraph.inject((VuseProvider) client.getLocalContentProvider());
        client.release();
        startService(new Intent(this, VuseService.class));
    }

    @Override
    public Object getSystemService(String name) {
        // Answers Mortar's scope lookup with the root scope and leaves every other name to the
        // platform.
        return Mortar.isScopeSystemService(name) ? mRootScope : super.getSystemService(name);
    }
}
