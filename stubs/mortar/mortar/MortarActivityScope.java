// Stand-in for Mortar 0.x (not served at that version): the members this app calls, nothing more.
package mortar;

import android.os.Bundle;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

/** The activity's scope: it keeps the presenters' saved state and drives their onLoad and onSave. */
public class MortarActivityScope extends MortarScope {
    private static final String STATE_KEY = "mortar_presenters";
    private Bundle savedState;
    private boolean created;

    MortarActivityScope(String name, MortarScope parent, ObjectGraph objectGraph) {
        super(name, parent, objectGraph);
    }

    boolean isCreated() {
        return created;
    }

    Bundle getSavedState(Presenter<?> presenter) {
        return childBundle(savedState, presenter);
    }

    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState == null ? null : savedInstanceState.getBundle(STATE_KEY);
        created = true;
        List<Presenter<?>> presenters = new ArrayList<>();
        collectPresenters(presenters);
        for (Presenter<?> presenter : presenters) {
            presenter.load(getSavedState(presenter));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        Bundle state = new Bundle();
        List<Presenter<?>> presenters = new ArrayList<>();
        collectPresenters(presenters);
        for (Presenter<?> presenter : presenters) {
            Bundle presenterState = new Bundle();
            presenter.onSave(presenterState);
            state.putBundle(bundleKey(presenter), presenterState);
        }
        savedState = state;
        outState.putBundle(STATE_KEY, state);
    }
}
