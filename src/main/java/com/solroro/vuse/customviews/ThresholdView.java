/*
 * Common calls for views whose look follows a level, a threshold and a disabled state.
 */
package com.solroro.vuse.customviews;

public interface ThresholdView {
    void setDisabled(boolean isDisabled);
    void setLevel(int level);
    void setThreshold(int threshold);
}
