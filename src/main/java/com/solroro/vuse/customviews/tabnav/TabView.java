/*
 * A tab label that reports its own position to a TabSelectedListener on touch-down and fades its
 * white text between half and full alpha as the pager scrolls. The owner assigns the position and
 * passes each scroll position and offset, and the view works out its own alpha from how near that
 * page is to its own.
 */
package com.solroro.vuse.customviews.tabnav;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

public class TabView extends TextView {

    private static final int COLOR_INACTIVE = 0x7F000000;
    private static final int INACTIVE_TEXT_ALPHA = 127;

    private static final int ACTIVE_TEXT_ALPHA = 255;
    private static final int TEXT_SIZE_SP = 14;
    private TabSelectedListener mListener;
    private int mPosition;

    public TabView(final Context context) {
        super(context);
        this.init();
    }

    public TabView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * Linear blend from 127 to 255: the tab being scrolled toward (position + 1) brightens with
     * offset, the tab being left dims, and any other tab stays at 127. Example: position 0 with
     * offset 0.5 gives tab 1 (int)(127 + 128 * 0.5) = 191 and tab 0 255 - 64 = 191.
     */
    private int calculateTextAlphaLevel(final int position, final float offset) {
        int colorLevel = INACTIVE_TEXT_ALPHA;

        if (position + 1 == this.mPosition) {
            colorLevel = (int) (INACTIVE_TEXT_ALPHA + (ACTIVE_TEXT_ALPHA - INACTIVE_TEXT_ALPHA) * offset);
        } else if (position == this.mPosition) {
            colorLevel =
                    (int) (ACTIVE_TEXT_ALPHA -
                                    (ACTIVE_TEXT_ALPHA - INACTIVE_TEXT_ALPHA) *
                                            offset);
        }

        return colorLevel;
    }

    private void init() {
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.setGravity(Gravity.CENTER);
        this.setTextColor(COLOR_INACTIVE);
        this.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean handledEvent = false;

        // Selection fires on touch-down, not on release, and TextView's own touch handling is
        // never called.
        if (event.getAction() == MotionEvent.ACTION_DOWN
            && this.mListener != null)
        {
            this.mListener.onTabSelected(this.mPosition);
            handledEvent = true;
        }

        return handledEvent;
    }

    void setTabPosition(final int position) {
        this.mPosition = position;
    }

    public void setTabSelectedListener(final TabSelectedListener listener) {
        this.mListener = listener;
    }

    void updateIndicatorPosition(final int position, final float offset) {
        // Red, green and blue stay at 255; only alpha changes, and it replaces any earlier text
        // color.
        this.setTextColor(Color
                .argb(this.calculateTextAlphaLevel(position, offset), 255, 255, 255));
    }
}
