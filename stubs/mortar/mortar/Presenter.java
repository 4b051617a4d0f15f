// Stand-in for Mortar 0.x (not served at that version): the members this app calls, nothing more.
package mortar;

import android.os.Bundle;

/** Holds one view at a time; taking a new view registers with its scope, which loads the presenter. */
public abstract class Presenter<V> {
    private V view;
    private boolean loaded;

    public void takeView(V view) {
        if (this.view == view) {
            return;
        }
        if (this.view != null) {
            dropView(this.view);
        }
        this.view = view;
        extractScope(view).register(this);
    }

    public void dropView(V view) {
        if (view == this.view) {
            this.view = null;
            loaded = false;
        }
    }

    public V getView() {
        return view;
    }

    protected abstract MortarScope extractScope(V view);

    protected void onLoad(Bundle savedInstanceState) {
    }

    protected void onSave(Bundle outState) {
    }

    void load(Bundle savedInstanceState) {
        if (view != null && !loaded) {
            loaded = true;
            onLoad(savedInstanceState);
        }
    }
}
