package com.solroro.vuse.wiring;

import android.os.Parcelable;

import flow.Backstack;
import flow.Backstack$Entry;
import flow.Flow;
import flow.Flow$Callback;
import flow.Flow$Direction;
import flow.Flow$Listener;
import flow.Parcer;

import java.util.ArrayList;
import java.util.List;

/**
 * Passing this to Flow makes every navigation arrive in go(). The Director only forwards it to its
 * listener.
 */
public class Director implements Flow$Listener {
    private Flow flow;
    private Director$Listener listener;

    public void setListener(Director$Listener listener) {
        this.listener = listener;
    }

    public Director(Backstack backstack) {
        flow = new Flow(backstack, this);
    }

    public static Director createFromUpChain(Object first) {
        return new Director(Backstack.a(first));
    }

    public static Director from(Parcelable savedDirector, Parcer parcer) {
        return new Director(Backstack.a(savedDirector, parcer));
    }

    /**
     * Each entry is inserted at index 0, so the list is in reverse iteration order. An empty
     * backstack gives an empty list.
     */
    public List getBackstackContents(Backstack backstack) {
        List contents = new ArrayList();
        for (Backstack$Entry entry : (Iterable<Backstack$Entry>) backstack) {
            contents.add(0, entry.a());
        }
        return contents;
    }

    public Object getCurrent() {
        return getFlow().a().d().a();
    }

    public List getCurrentBackstackContents() {
        Backstack backstack = getFlow().a();
        return getBackstackContents(backstack);
    }

    public Flow getFlow() { return flow; }

    public Parcelable getParcelableBackstack(Parcer parcer) {
        return getFlow().a().a(parcer);
    }

    /**
     * The incoming backstack is listed next to the one the flow holds now. The callback goes only
     * to the listener.
     */
    @Override
    public void go(Backstack backstack, Flow$Direction direction, Flow$Callback callback) {
        List contents = getBackstackContents(backstack);
        List currentTopBackStackContent = getCurrentBackstackContents();
        // With no listener set, the change is dropped and the callback is never invoked.
        if (listener != null) {
            listener.onSceneChange(contents, currentTopBackStackContent, direction, callback);
        }
    }

    public boolean goBack() {
        return flow.c();
    }

    public void goTo(Object screen) {
        flow.a(screen);
    }

    public boolean goUp() {
        return flow.b();
    }

    public void replaceTo(Object screen) {
        flow.b(screen);
    }
}
