/*
 * Receives each Director scene change with both backstacks' contents, the direction and Flow's
 * callback.
 */
package com.solroro.vuse.wiring;

import flow.Flow.Callback;
import flow.Flow.Direction;

import java.util.List;

public interface Director$Listener {
    void onSceneChange(List backStackContent, List currentTopBackStackContent, Direction direction, Callback callback);
}
