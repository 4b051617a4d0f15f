/*
 * Mortar presenter that finds each AppView's scope from that view's Context; the lookup is final,
 * so subclasses cannot change it.
 */
package com.solroro.vuse.wiring;

import mortar.Mortar;
import mortar.MortarScope;
import mortar.Presenter;

public class AppViewPresenter<V extends AppView> extends Presenter<V> {
        @Override
        protected final MortarScope extractScope(V view) {
            return Mortar.getScope(view.getContext());
        }
    }
