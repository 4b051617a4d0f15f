/*
 * Something that can display a screen given the backstack contents, the direction and a
 * TransitionHolder.
 */
package com.solroro.vuse.wiring;

import flow.Flow.Direction;

import java.util.List;

public interface ScreenContainer {
    void showScreen(Screen newScene, List backstackContent, List currentTopBackStackContent, Direction direction, TransitionHolder holder);
}
