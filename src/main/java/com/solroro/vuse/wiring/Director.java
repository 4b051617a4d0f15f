/*
 * Wraps a Flow and registers itself as that Flow's listener, so navigation calls that change the
 * backstack reach go(). go() turns the backstacks into lists of screens and hands them to the
 * single Director$Listener. The factory methods build the backstack either from a first screen's
 * up chain or from a saved Parcelable, and getParcelableBackstack produces that saved form.
 */
package com.solroro.vuse.wiring;

import android.os.Parcelable;

import flow.Backstack;
import flow.Backstack.Entry;
import flow.Flow;
import flow.Flow.Callback;
import flow.Flow.Direction;
import flow.Flow.Listener;
import flow.Parcer;

import java.util.ArrayList;
import java.util.List;

public class Director implements Listener {
    private Flow flow;
    private Director$Listener listener;

    public void setListener(Director$Listener listener) {
        this.listener = listener;
    }

    public Director(Backstack backstack) {
        // Passing this makes the Flow report its navigation to go() below.
        flow = new Flow(backstack, this);
    }

    public static Director createFromUpChain(Object first) {
        return new Director(Backstack.fromUpChain(first));
    }

    public static Director from(Parcelable savedDirector, Parcer parcer) {
        return new Director(Backstack.from(savedDirector, parcer));
    }

    public List getBackstackContents(Backstack backstack) {
        List contents = new ArrayList();
        for (Entry entry : backstack) {
            // Inserting at index 0 leaves the list in the reverse of the backstack's iteration
            // order.
            contents.add(0, entry.getScreen());
        }
        return contents;
    }

    public Object getCurrent() {
        return getFlow().getBackstack().current().getScreen();
    }

    public List getCurrentBackstackContents() {
        Backstack backstack = getFlow().getBackstack();
        return getBackstackContents(backstack);
    }

    public Flow getFlow() { return flow; }

    public Parcelable getParcelableBackstack(Parcer parcer) {
        return getFlow().getBackstack().getParcelable(parcer);
    }

    @Override
    public void go(Backstack backstack, Direction direction, Callback callback) {
        List contents = getBackstackContents(backstack);
        List currentTopBackStackContent = getCurrentBackstackContents();
        // With no listener set, the change is dropped and the callback is not called here.
        if (listener != null) {
            listener.onSceneChange(contents, currentTopBackStackContent, direction, callback);
        }
    }

    public boolean goBack() {
        return flow.goBack();
    }

    public void goTo(Object screen) {
        flow.goTo(screen);
    }

    public boolean goUp() {
        return flow.goUp();
    }

    public void replaceTo(Object screen) {
        flow.replaceTo(screen);
    }
}
