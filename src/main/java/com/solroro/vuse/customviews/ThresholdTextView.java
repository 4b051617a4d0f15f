/*
 * Colors a resizing text view by state. While disabled it uses the disabled color. Otherwise it
 * uses the warning color when the level is at or below the threshold, and the primary color when
 * it is above. Colors come from XML attributes, with framework colors as defaults, or from the
 * constructor. The level, threshold and disabled setters reapply the color, but the color setters
 * only store a value until one of those runs.
 */
package com.solroro.vuse.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

public class ThresholdTextView extends AutoResizeTextView implements ThresholdView {

    /**
     * Level and threshold both start at 0, so the threshold counts as reached until one of them is
     * set.
     */
    private int mLevel, mThreshold, mColorDisabled, mColorPrimary, mColorWarning;

    public ThresholdTextView(Context context) {
        this(context, null);
    }

    public ThresholdTextView(Context context, int colorPrimary, int colorWarning, int colorDisabled) {
        super(context);
        init(colorPrimary, colorWarning, colorDisabled);
    }

    public ThresholdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThresholdTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ThresholdTextView);

        // Each color falls back to a framework color when its attribute is absent.
        int colorPrimary = typedArray.getColor(R.styleable.ThresholdTextView_primaryColor,
                ContextCompat.getColor(getContext(), android.R.color.primary_text_dark));
        int colorWarning = typedArray.getColor(R.styleable.ThresholdTextView_warningColor,
                ContextCompat.getColor(getContext(), android.R.color.secondary_text_dark));
        int colorDisabled = typedArray.getColor(R.styleable.ThresholdTextView_disabledColor,
                ContextCompat.getColor(getContext(), android.R.color.darker_gray));

        typedArray.recycle();

        init(colorPrimary, colorWarning, colorDisabled);
    }

    private void init(int colorPrimary, int colorWarning, int colorDisabled) {
        mColorPrimary = colorPrimary;
        mColorWarning = colorWarning;
        mColorDisabled = colorDisabled;
    }

    private void setThresholdMode(boolean showWarning) {
        // don't update the state as already disabled
        if (isDisabled()) {
            // Level and threshold changes made while disabled are kept, and setDisabled(false)
            // shows them.
            return;
        }

        if (showWarning) {
            super.setTextColor(mColorWarning);
        } else {
            super.setTextColor(mColorPrimary);
        }
    }

    public int getColorDisabled() {
        return mColorDisabled;
    }

    public int getColorPrimary() {
        return mColorPrimary;
    }

    public int getColorWarning() {
        return mColorWarning;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getThreshold() {
        return mThreshold;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public boolean isThresholdReached() {
        return mLevel <= mThreshold;
    }

    public void setColorDisabled(int color) {
        // The new color is not applied to the text until setDisabled, setLevel or setThreshold
        // runs.
        mColorDisabled = color;
    }

    public void setColorPrimary(int color) {
        mColorPrimary = color;
    }

    public void setColorWarning(int color) {
        mColorWarning = color;
    }

    public void setDisabled(boolean isDisabled) {
        // The enabled flag must change first, since setThresholdMode reads it and would skip
        // recoloring while the view still counts as disabled.
        setEnabled(!isDisabled);

        if (isDisabled) {
            super.setTextColor(mColorDisabled);
        } else {
            setThresholdMode(isThresholdReached());
        }
    }

    public void setDisplayText(CharSequence text) {
        super.setText(text);
    }

    public void setLevel(int level) {
        mLevel = level;

        // Example: threshold 10 and level 10 give the warning color, while level 11 gives the
        // primary color.
        setThresholdMode(mLevel <= mThreshold);
    }

    public void setThreshold(int threshold) {
        mThreshold = threshold;

        setThresholdMode(mLevel <= mThreshold);
    }
}
