/*
 * Dagger module holding the Search screen whose getDaggerModule call created it.
 */
package com.solroro.vuse.ui.screens.newdevice;

public class Search$Module {
    final Search search;

    public Search$Module(Search search) {
        this.search = search;
    }

}
