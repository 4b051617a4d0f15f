// Stand-in for Mortar 0.x (not served at that version): the members this app calls, nothing more.
package mortar;

import android.view.View;

/** A presenter whose scope is the one of its view's context. */
public class ViewPresenter<V extends View> extends Presenter<V> {
    @Override
    protected MortarScope extractScope(V view) {
        return Mortar.getScope(view.getContext());
    }
}
