// Stand-in for Mortar 0.x (not served at that version): the members this app calls, nothing more.
package mortar;

import android.content.Context;

import dagger.ObjectGraph;

public final class Mortar {
    private static final String SCOPE_SERVICE = "mortar_scope";

    private Mortar() {
    }

    /** The root of the scope tree, holding the application's graph. */
    public static MortarScope createRootScope(ObjectGraph objectGraph) {
        return new MortarScope(SCOPE_SERVICE, null, objectGraph);
    }

    /** The scope is what the context hands back as its scope service. */
    public static MortarScope getScope(Context context) {
        return (MortarScope) context.getSystemService(SCOPE_SERVICE);
    }

    public static void inject(Context context, Object object) {
        getScope(context).getObjectGraph().inject(object);
    }

    public static boolean isScopeSystemService(String name) {
        return SCOPE_SERVICE.equals(name);
    }

    /** Same scope for the same blueprint name, as long as it is not destroyed. */
    public static MortarActivityScope requireActivityScope(MortarScope parent, Blueprint blueprint) {
        MortarScope child = parent.findChild(blueprint.getMortarScopeName());
        if (child instanceof MortarActivityScope) {
            return (MortarActivityScope) child;
        }
        MortarActivityScope scope = new MortarActivityScope(blueprint.getMortarScopeName(), parent,
                parent.getObjectGraph().plus(blueprint.getDaggerModule()));
        parent.addChild(scope);
        return scope;
    }
}
