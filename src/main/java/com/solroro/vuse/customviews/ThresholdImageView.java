/*
 * Shows one of three drawables depending on state. While disabled it shows the disabled icon.
 * Otherwise it shows the warning icon when the level is at or below the threshold, and the primary
 * icon when it is above. Icons come from XML attributes or the constructor. Setters for level,
 * threshold and disabled state reapply the matching drawable, while icon setters refresh the view
 * only when their icon is the one that applies. While disabled, changes to level and threshold are
 * stored until setDisabled(false) reapplies them.
 */
package com.solroro.vuse.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ThresholdImageView extends ImageView implements ThresholdView {

    /**
     * Both start at 0, so the threshold counts as reached until one of them is set otherwise.
     */
    private int mLevel, mThreshold;
    private Drawable mPrimaryIcon, mWarningIcon, mDisabledIcon;

    public ThresholdImageView(Context context) {
        this(context, null);
    }

    public ThresholdImageView(Context context, Drawable primaryIcon, Drawable warningIcon, Drawable disabledIcon) {
        super(context);
        init(primaryIcon, warningIcon, disabledIcon);
    }

    public ThresholdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThresholdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ThresholdImageView);

        // An attribute that is absent leaves its icon null.
        Drawable primaryIcon = typedArray.getDrawable(R.styleable.ThresholdImageView_primaryIcon);
        Drawable warningIcon = typedArray.getDrawable(R.styleable.ThresholdImageView_warningIcon);
        Drawable disabledIcon = typedArray.getDrawable(R.styleable.ThresholdImageView_disabledIcon);

        typedArray.recycle();

        init(primaryIcon, warningIcon, disabledIcon);
    }

    private void init(Drawable primaryIcon, Drawable warningIcon, Drawable disabledIcon) {
        mPrimaryIcon = primaryIcon;
        mWarningIcon = warningIcon;
        mDisabledIcon = disabledIcon;
    }

    private void setThresholdMode(boolean showWarning) {
        // don't update the state as already disabled
        if (isDisabled()){
            return;
        }

        if (showWarning) {
            setImageDrawable(mWarningIcon);
        } else {
            setImageDrawable(mPrimaryIcon);
        }
    }

    public Drawable getDisabledIcon() {
        return mDisabledIcon;
    }

    public int getLevel() {
        return mLevel;
    }

    public Drawable getPrimaryIcon() {
        return mPrimaryIcon;
    }

    public int getThreshold() {
        return mThreshold;
    }

    public Drawable getWarningIcon() {
        return mWarningIcon;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public boolean isThresholdReached() {
        // The test is inclusive: with threshold 20, a level of 20 or 15 shows the warning and 21
        // does not.
        return mLevel <= mThreshold;
    }

    public void setDisabled(boolean isDisabled) {
        // The enabled flag is the only record of the disabled state and is read back through
        // isDisabled. It must change before setThresholdMode runs, or re-enabling would be
        // ignored.
        setEnabled(!isDisabled);

        if (isDisabled) {
            setImageDrawable(mDisabledIcon);
        } else {
            setThresholdMode(isThresholdReached());
        }
    }

    public void setDisabledIcon(Drawable drawable) {
        mDisabledIcon = drawable;

        if (isDisabled()) {
            setImageDrawable(mDisabledIcon);
        }
    }

    public void setLevel(int level) {
        mLevel = level;

        setThresholdMode(mLevel <= mThreshold);
    }

    public void setPrimaryIcon(Drawable drawable) {
        mPrimaryIcon = drawable;

        // Replaces the shown drawable only when the primary icon is the one that applies now;
        // otherwise the new icon waits for the next state change.
        if (!isDisabled() && !isThresholdReached()) {
            setImageDrawable(mPrimaryIcon);
        }
    }

    public void setThreshold(int threshold) {
        mThreshold = threshold;

        setThresholdMode(mLevel <= mThreshold);
    }

    public void setWarningIcon(Drawable drawable) {
        mWarningIcon = drawable;

        if (!isDisabled() && isThresholdReached()) {
            setImageDrawable(mWarningIcon);
        }
    }
}
