/*
 * Keeps listeners to be told when the app was opened from a notification, and calls each in
 * registration order.
 */
package com.solroro.vuse.core;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance is shared, so MainActivity's notifyListeners reaches Main$Presenter.
 */
@Singleton
public class NotificationRegistrar {

    private List<OpenedFromNotificationListener> mListeners = new ArrayList<>();

    @Inject
    public NotificationRegistrar() {
    }

    public interface OpenedFromNotificationListener {
        void openedFromNotification();
    }

    public void notifyListeners() {
        for (OpenedFromNotificationListener listener : mListeners) {
            listener.openedFromNotification();
        }
    }

    /**
     * There is no duplicate check: a listener registered twice is called twice, and removeListener
     * drops one registration.
     */
    public void registerListener(OpenedFromNotificationListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(OpenedFromNotificationListener listener) {
        mListeners.remove(listener);
    }
}
