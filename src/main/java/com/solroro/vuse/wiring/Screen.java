/*
 * A screen supplies the Mortar blueprint for its scope and its layout resource id.
 */
package com.solroro.vuse.wiring;

import mortar.Blueprint;

public interface Screen {
    Blueprint getBlueprint();

    int getLayoutResourceId();
}
