package com.solroro.vuse.core;

import java.util.ArrayList;
import java.util.List;

public class NotificationRegistrar {

    private List<OpenedFromNotificationListener> mListeners = new ArrayList<>();

    public interface OpenedFromNotificationListener {
        void openedFromNotification();
    }

    /**
     * Listeners must not register or remove themselves inside this loop, because the ArrayList
     * iterator would throw ConcurrentModificationException.
     */
    public void notifyListeners() {
        for (OpenedFromNotificationListener listener : mListeners) {
            listener.openedFromNotification();
        }
    }

    public void registerListener(OpenedFromNotificationListener listener) {
        // A listener registered twice is called twice.
        mListeners.add(listener);
    }

    public void removeListener(OpenedFromNotificationListener listener) {
        mListeners.remove(listener);
    }
}
