/*
 * Supplies UI-wide singletons: the shared AppContainer instance, and ActivityHierarchyServer.NONE
 * as the hierarchy server.
 */
package com.solroro.vuse.ui;

import javax.inject.Singleton;

public class UiModule {

    @Singleton AppContainer provideAppContainer() {
        return AppContainer.INSTANCE;
    }

    @Singleton ActivityHierarchyServer provideActivityHierarchyServer() {
        return ActivityHierarchyServer.NONE;
    }
}
