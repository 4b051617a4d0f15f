// Stand-in for Mortar 0.x (not served at that version): the members this app calls, nothing more.
package mortar;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A node of the scope tree: a Dagger graph, its named children and the presenters of its views. */
public class MortarScope {
    private final String name;
    private final MortarScope parent;
    private final ObjectGraph objectGraph;
    private final Map<String, MortarScope> children = new LinkedHashMap<>();
    private final Set<Presenter<?>> presenters = new LinkedHashSet<>();
    private boolean destroyed;

    MortarScope(String name, MortarScope parent, ObjectGraph objectGraph) {
        this.name = name;
        this.parent = parent;
        this.objectGraph = objectGraph;
    }

    ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    MortarScope findChild(String childName) {
        return children.get(childName);
    }

    void addChild(MortarScope child) {
        children.put(child.name, child);
    }

    /** The child's graph is this graph plus the blueprint's module. */
    public MortarScope requireChild(Blueprint blueprint) {
        MortarScope child = findChild(blueprint.getMortarScopeName());
        if (child == null) {
            Object module = blueprint.getDaggerModule();
            child = new MortarScope(blueprint.getMortarScopeName(), this,
                    module == null ? objectGraph : objectGraph.plus(module));
            addChild(child);
        }
        return child;
    }

    /** A context whose scope service, and whose inflated views, lead back to this scope. */
    public Context createContext(Context parentContext) {
        final MortarScope scope = this;
        return new ContextWrapper(parentContext) {
            private LayoutInflater inflater;

            @Override
            public Object getSystemService(String service) {
                if (Mortar.isScopeSystemService(service)) {
                    return scope;
                }
                if (LAYOUT_INFLATER_SERVICE.equals(service)) {
                    if (inflater == null) {
                        inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
                    }
                    return inflater;
                }
                return super.getSystemService(service);
            }
        };
    }

    public void destroyChild(MortarScope child) {
        if (children.get(child.name) == child) {
            children.remove(child.name);
            child.destroy();
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    private void destroy() {
        for (MortarScope child : new ArrayList<>(children.values())) {
            child.destroy();
        }
        children.clear();
        // This stub only drops the registered presenters when the scope is destroyed, whereas
        // Mortar calls onExitScope on each object registered with the scope.
        presenters.clear();
        destroyed = true;
    }

    /** Loads the presenter at once when its activity scope already has its saved state. */
    void register(Presenter<?> presenter) {
        // This stub only records the presenter and loads it once its activity scope has been
        // created, whereas Mortar calls onEnterScope on each object as it is registered.
        presenters.add(presenter);
        MortarActivityScope activityScope = findActivityScope();
        if (activityScope != null && activityScope.isCreated()) {
            presenter.load(activityScope.getSavedState(presenter));
        }
    }

    private MortarActivityScope findActivityScope() {
        MortarScope scope = this;
        while (scope != null && !(scope instanceof MortarActivityScope)) {
            scope = scope.parent;
        }
        return (MortarActivityScope) scope;
    }

    void collectPresenters(List<Presenter<?>> into) {
        into.addAll(presenters);
        for (MortarScope child : children.values()) {
            child.collectPresenters(into);
        }
    }

    static String bundleKey(Presenter<?> presenter) {
        return presenter.getClass().getName();
    }

    static Bundle childBundle(Bundle parent, Presenter<?> presenter) {
        return parent == null ? null : parent.getBundle(bundleKey(presenter));
    }
}
