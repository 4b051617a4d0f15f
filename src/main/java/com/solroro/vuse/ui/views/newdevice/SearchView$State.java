/*
 * Stages of a device search, from start through results to completion.
 */
package com.solroro.vuse.ui.views.newdevice;

public enum SearchView$State {
    INIT,
    SEARCHING_NO_RESULTS,
    SEARCHING_HAS_RESULTS,
    SEARCH_COMPLETE
}
