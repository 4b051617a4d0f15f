/*
 * Chooses the transition between two screens from their layout ids, views and direction; null
 * means no transition.
 */
package com.solroro.vuse.wiring;

import com.transitionseverywhere.Transition;
import android.view.View;

import flow.Flow.Direction;

public interface TransitionHolder {
    Transition getTransition(int previousLayoutId, int layoutId, View previousView, View view, Direction direction);
}
