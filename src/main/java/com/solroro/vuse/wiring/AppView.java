/*
 * A view that exposes its Context, from which AppViewPresenter finds the Mortar scope.
 */
package com.solroro.vuse.wiring;

import android.content.Context;

public abstract interface AppView {
    public abstract Context getContext();
}
