/*
 * Lets a view consume a back press; returning true means it was handled.
 */
package com.solroro.vuse.wiring;

public abstract interface HandlesBack {
    public abstract boolean onBackPressed();
}
