/*
 * Keeps two separate lookups of transition types keyed by integer screen ids. One is keyed by the
 * destination screen alone, and the other by destination and then source screen. The getters
 * return null for a pair that was never set. getTransition(to, from) does not fall back to
 * getTransition(to), so choosing between the two is left to the caller.
 */
package com.solroro.vuse.ui.transition;

import android.util.ArrayMap;

/**
 *
 * Stores all the transition orders
 *
 * */
public class TransitionMap {

    /** Target Screen -> Transition */
    private ArrayMap<Integer, TransitionType> mToScreenTransitions;

    /** Target Screen -> Old Screen -> Transition */
    private ArrayMap<Integer, ArrayMap<Integer, TransitionType>> mToFromScreenTransitions;

    public TransitionMap(int defaultSize) {
        mToScreenTransitions = new ArrayMap<Integer, TransitionType>();
        mToFromScreenTransitions = new ArrayMap<Integer, ArrayMap<Integer, TransitionType>>();
    }

    public TransitionType getTransition(int toScreen) {
        return mToScreenTransitions.get(toScreen);
    }

    /**
     * A missing destination entry and a missing source entry both give null.
     */
    public TransitionType getTransition(int toScreen, int fromScreen) {
        ArrayMap<Integer, TransitionType> fromScreenArrayMap = mToFromScreenTransitions.get(toScreen);

        return fromScreenArrayMap != null ? fromScreenArrayMap.get(fromScreen) : null;
    }

    public void setTransition(int toScreen, int fromScreen, TransitionType transitionOrder) {
        ArrayMap<Integer, TransitionType> toFromScreenTransitions = mToFromScreenTransitions.get(toScreen);

        // The inner map is created on the first source screen set for this destination.
        if (toFromScreenTransitions == null) {
            toFromScreenTransitions = new ArrayMap<>();
        }

        toFromScreenTransitions.put(fromScreen, transitionOrder);
        // When the inner map already existed this puts back the same object; the put only matters
        // when the map is new. A later call for the same pair overwrites the earlier type.
        mToFromScreenTransitions.put(toScreen, toFromScreenTransitions);
    }

    public void setTransition(int toScreen, TransitionType transitionOrder) {
        mToScreenTransitions.put(toScreen, transitionOrder);
    }
}
